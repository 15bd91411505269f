/*
 * Fills the twelve view fields of a PlanItemViewHolder from its item view and clears them again on
 * unbind. No click listeners are set, so unbind only has to null the fields; a second call throws.
 */
package live.renren.top.app.liveroom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.renren.top.R;

public class PlanItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private PlanItemViewHolder target;

    @UiThread
    public PlanItemViewHolder_ViewBinding(PlanItemViewHolder target, View source) {
        // source is the row's item view, passed in by ButterKnife.bind(this, itemView) in the
        // holder's constructor.
        this.target = target;

        // Each lookup throws if the id is absent from source or, for the AsType calls, if the view
        // is not of the given class; the quoted string only names the field in that error.
        target.item_LL = Utils.findRequiredViewAsType(source, R.id.item_LL, "field 'item_LL'", LinearLayout.class);
        // bottom_line is a plain View, so only its presence is checked.
        target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
        target.liveTime = Utils.findRequiredViewAsType(source, R.id.liveTime, "field 'liveTime'", TextView.class);
        target.team1_TV = Utils.findRequiredViewAsType(source, R.id.team1_TV, "field 'team1_TV'", TextView.class);
        target.team1_IM = Utils.findRequiredViewAsType(source, R.id.team1_IM, "field 'team1_IM'", ImageView.class);
        target.iv_sport_tag = Utils.findRequiredViewAsType(source, R.id.iv_sport_tag, "field 'iv_sport_tag'", ImageView.class);
        target.team2_TV = Utils.findRequiredViewAsType(source, R.id.team2_TV, "field 'team2_TV'", TextView.class);
        target.team2_IM = Utils.findRequiredViewAsType(source, R.id.team2_IM, "field 'team2_IM'", ImageView.class);
        target.gotoStartLive = Utils.findRequiredViewAsType(source, R.id.gotoStartLive, "field 'gotoStartLive'", Button.class);
        target.gotoStartLive_RL = Utils.findRequiredViewAsType(source, R.id.gotoStartLive_RL, "field 'gotoStartLive_RL'", RelativeLayout.class);
        target.matchInfo_LL = Utils.findRequiredViewAsType(source, R.id.matchInfo_LL, "field 'matchInfo_LL'", LinearLayout.class);
        target.otherLive_TV = Utils.findRequiredViewAsType(source, R.id.otherLive_TV, "field 'otherLive_TV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the holder's view fields, so a failure partway through still
        // counts as unbound.
        this.target = null;
        target.item_LL = null;
        target.bottom_line = null;
        target.liveTime = null;
        target.team1_TV = null;
        target.team1_IM = null;
        target.iv_sport_tag = null;
        target.team2_TV = null;
        target.team2_IM = null;
        target.gotoStartLive = null;
        target.gotoStartLive_RL = null;
        target.matchInfo_LL = null;
        target.otherLive_TV = null;
    }
}
