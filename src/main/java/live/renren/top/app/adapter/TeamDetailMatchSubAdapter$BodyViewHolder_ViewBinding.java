/*
 * Finds each view of a match row inside the given source view by resource id and stores it in the
 * matching field of a BodyViewHolder, then clears those fields again on unbind. The constructor
 * and unbind work as a one-shot pair: the holder is held only between them, and a second unbind
 * throws. Utils.findRequiredView and findRequiredViewAsType throw an exception naming the field
 * when an id is absent, and the typed form also throws when the view is not a TextView.
 */
package live.renren.top.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class TeamDetailMatchSubAdapter$BodyViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
     * detected.
     */
    private TeamDetailMatchSubAdapter.BodyViewHolder target;

    @UiThread
    public TeamDetailMatchSubAdapter$BodyViewHolder_ViewBinding(TeamDetailMatchSubAdapter.BodyViewHolder target, View source) {
        this.target = target;

        // BodyViewHolder declares its own itemView field, so this fills that field with the child
        // whose id is R.id.itemView, not the root view that RecyclerView.ViewHolder holds.
        target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
        target.tvDataMatch = Utils.findRequiredViewAsType(source, R.id.tvDataMatch, "field 'tvDataMatch'", TextView.class);
        target.tvLeagueName = Utils.findRequiredViewAsType(source, R.id.tvLeagueName, "field 'tvLeagueName'", TextView.class);
        target.tvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tvHomeTeamName, "field 'tvHomeTeamName'", TextView.class);
        target.tvAwayTeamName = Utils.findRequiredViewAsType(source, R.id.tvAwayTeamName, "field 'tvAwayTeamName'", TextView.class);
        target.tvSoreUp = Utils.findRequiredViewAsType(source, R.id.tvSoreUp, "field 'tvSoreUp'", TextView.class);
        target.tvSoreDown = Utils.findRequiredViewAsType(source, R.id.tvSoreDown, "field 'tvSoreDown'", TextView.class);
        target.tvVS = Utils.findRequiredViewAsType(source, R.id.tvVS, "field 'tvVS'", TextView.class);
        target.tvLetTheBallUp = Utils.findRequiredViewAsType(source, R.id.tvLetTheBallUp, "field 'tvLetTheBallUp'", TextView.class);
        target.tvLetTheBallDown = Utils.findRequiredViewAsType(source, R.id.tvLetTheBallDown, "field 'tvLetTheBallDown'", TextView.class);
        target.tvBigSmallUp = Utils.findRequiredViewAsType(source, R.id.tvBigSmallUp, "field 'tvBigSmallUp'", TextView.class);
        target.tvBigSmallDown = Utils.findRequiredViewAsType(source, R.id.tvBigSmallDown, "field 'tvBigSmallDown'", TextView.class);
        target.tvCornerKickUp = Utils.findRequiredViewAsType(source, R.id.tvCornerKickUp, "field 'tvCornerKickUp'", TextView.class);
        target.tvCornerKickDown = Utils.findRequiredViewAsType(source, R.id.tvCornerKickDown, "field 'tvCornerKickDown'", TextView.class);
        target.title_TV = Utils.findRequiredViewAsType(source, R.id.title_TV, "field 'title_TV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamDetailMatchSubAdapter.BodyViewHolder target = this.target;
        // Reading the field into a local and nulling it before the views are cleared makes a
        // second call fail at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here, so a field added there must also be
        // cleared here.
        target.itemView = null;
        target.tvDataMatch = null;
        target.tvLeagueName = null;
        target.tvHomeTeamName = null;
        target.tvAwayTeamName = null;
        target.tvSoreUp = null;
        target.tvSoreDown = null;
        target.tvVS = null;
        target.tvLetTheBallUp = null;
        target.tvLetTheBallDown = null;
        target.tvBigSmallUp = null;
        target.tvBigSmallDown = null;
        target.tvCornerKickUp = null;
        target.tvCornerKickDown = null;
        target.title_TV = null;
    }
}
