/*
 * Connects the views of PlayerDialogActivity2 to its fields in the ButterKnife style. The
 * constructor looks up each view by id in a root view and stores it in the matching activity
 * field; unbind sets every field back to null. The parent binding runs first when binding and last
 * when unbinding, so the base-class views are bound before this class's own and cleared after
 * them.
 */
package live.renren.top.app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.app.base.BigDialogActivity_ViewBinding;

public class PlayerDialogActivity2_ViewBinding extends BigDialogActivity_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * released.
     */
    private PlayerDialogActivity2 target;

    @UiThread
    public PlayerDialogActivity2_ViewBinding(PlayerDialogActivity2 target) {
        // Without an explicit root, views are searched in the activity window's decor view, so the
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerDialogActivity2_ViewBinding(PlayerDialogActivity2 target, View source) {
        // Parent binding comes first so the base class's views exist before this class's are
        // looked up.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing or the view has a different type; the
        // description string names the field in that error.
        target.portrait_IM = Utils.findRequiredViewAsType(source, R.id.portrait_IM, "field 'portrait_IM'", ImageView.class);
        target.teamPortrait_IM = Utils.findRequiredViewAsType(source, R.id.teamPortrait_IM, "field 'teamPortrait_IM'", ImageView.class);
        target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
        target.nation_TV = Utils.findRequiredViewAsType(source, R.id.nation_TV, "field 'nation_TV'", TextView.class);
        target.nation_IM = Utils.findRequiredViewAsType(source, R.id.nation_IM, "field 'nation_IM'", ImageView.class);
        target.info_TV = Utils.findRequiredViewAsType(source, R.id.info_TV, "field 'info_TV'", TextView.class);
        // Fields declared as plain View use findRequiredView, which checks only that the view is
        // present, not its type.
        target.career_LL = Utils.findRequiredView(source, R.id.career_LL, "field 'career_LL'");
        target.session_TV = Utils.findRequiredViewAsType(source, R.id.session_TV, "field 'session_TV'", TextView.class);
        target.winDrawLoss_TV = Utils.findRequiredViewAsType(source, R.id.winDrawLoss_TV, "field 'winDrawLoss_TV'", TextView.class);
        target.winRate_TV = Utils.findRequiredViewAsType(source, R.id.winRate_TV, "field 'winRate_TV'", TextView.class);
        target.experience_LL = Utils.findRequiredViewAsType(source, R.id.experience_LL, "field 'experience_LL'", LinearLayout.class);
        target.experienceList_LL = Utils.findRequiredViewAsType(source, R.id.experienceList_LL, "field 'experienceList_LL'", LinearLayout.class);
        target.experienceList2_LL = Utils.findRequiredViewAsType(source, R.id.experienceList2_LL, "field 'experienceList2_LL'", LinearLayout.class);
        target.experienceView_R_1 = Utils.findRequiredView(source, R.id.experienceView_R_1, "field 'experienceView_R_1'");
        target.experienceView_R_2 = Utils.findRequiredView(source, R.id.experienceView_R_2, "field 'experienceView_R_2'");
        target.experienceView_R_3 = Utils.findRequiredView(source, R.id.experienceView_R_3, "field 'experienceView_R_3'");
        target.experience_TV = Utils.findRequiredViewAsType(source, R.id.experience_TV, "field 'experience_TV'", TextView.class);
        target.experienceBottom_TV = Utils.findRequiredViewAsType(source, R.id.experienceBottom_TV, "field 'experienceBottom_TV'", TextView.class);
        target.title2_TV = Utils.findRequiredViewAsType(source, R.id.title2_TV, "field 'title2_TV'", TextView.class);
        target.title3_TV = Utils.findRequiredViewAsType(source, R.id.title3_TV, "field 'title3_TV'", TextView.class);
        target.headItem2_LL = Utils.findRequiredView(source, R.id.headItem2_LL, "field 'headItem2_LL'");
        target.nameArrow_IM = Utils.findRequiredView(source, R.id.nameArrow_IM, "field 'nameArrow_IM'");
    }

    @Override
    public void unbind() {
        PlayerDialogActivity2 target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any later unbind fail the check above.
        this.target = null;

        // Dropping the references stops the activity from holding views after unbinding.
        target.portrait_IM = null;
        target.teamPortrait_IM = null;
        target.name_TV = null;
        target.nation_TV = null;
        target.nation_IM = null;
        target.info_TV = null;
        target.career_LL = null;
        target.session_TV = null;
        target.winDrawLoss_TV = null;
        target.winRate_TV = null;
        target.experience_LL = null;
        target.experienceList_LL = null;
        target.experienceList2_LL = null;
        target.experienceView_R_1 = null;
        target.experienceView_R_2 = null;
        target.experienceView_R_3 = null;
        target.experience_TV = null;
        target.experienceBottom_TV = null;
        target.title2_TV = null;
        target.title3_TV = null;
        target.headItem2_LL = null;
        target.nameArrow_IM = null;

        // Parent unbind runs last, the reverse of the constructor order.
        super.unbind();
    }
}
