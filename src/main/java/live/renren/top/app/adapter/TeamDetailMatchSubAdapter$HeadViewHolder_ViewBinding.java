/*
 * Finds the header row's three column labels and its divider inside the source view by id, stores
 * them on a HeadViewHolder, and nulls them again on unbind, throwing IllegalStateException if
 * unbind runs twice.
 */
package live.renren.top.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class TeamDetailMatchSubAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    private TeamDetailMatchSubAdapter.HeadViewHolder target;

    @UiThread
    public TeamDetailMatchSubAdapter$HeadViewHolder_ViewBinding(TeamDetailMatchSubAdapter.HeadViewHolder target, View source) {
        this.target = target;

        target.tvLetTheBall = Utils.findRequiredViewAsType(source, R.id.tvLetTheBall, "field 'tvLetTheBall'", TextView.class);
        target.tvBigSmall = Utils.findRequiredViewAsType(source, R.id.tvBigSmall, "field 'tvBigSmall'", TextView.class);
        target.tvCornerKick = Utils.findRequiredViewAsType(source, R.id.tvCornerKick, "field 'tvCornerKick'", TextView.class);
        // The divider is bound as a plain View because only its visibility is changed.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamDetailMatchSubAdapter.HeadViewHolder target = this.target;
        // Clearing the target reference first is what makes a repeated call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLetTheBall = null;
        target.tvBigSmall = null;
        target.tvCornerKick = null;
        target.divider = null;
    }
}
