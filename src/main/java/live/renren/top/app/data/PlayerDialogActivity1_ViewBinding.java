/*
 * Binds the views of PlayerDialogActivity1 into its fields and routes taps on the portrait and on
 * the name row to gotoDetailPage. The superclass constructor binds the base dialog's views first,
 * then this class binds its own. unbind clears this class's fields and listeners before handing
 * over to the superclass. It may run only once, because a second call finds target cleared and
 * throws.
 */
package live.renren.top.app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.app.base.BigDialogActivity_ViewBinding;

public class PlayerDialogActivity1_ViewBinding extends BigDialogActivity_ViewBinding {
  /**
   * Held apart from the superclass's own reference so this class clears only its own fields.
   */
  private PlayerDialogActivity1 target;

  /**
   * Stored click targets, which unbind needs in order to detach their listeners.
   */
  private View portraitIMView;

  private View nameLLView;

  @UiThread
  public PlayerDialogActivity1_ViewBinding(PlayerDialogActivity1 target) {
    // Searches the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerDialogActivity1_ViewBinding(final PlayerDialogActivity1 target, View source) {
    // The base dialog views, such as the loading layout used by the activity, are bound before any
    // view of this class.
    super(target, source);

    this.target = target;

    View view;
    // portrait_IM is both a field and a click target, so it is looked up once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.portrait_IM, "field 'portrait_IM' and method 'gotoDetailPage'");
    target.portrait_IM = Utils.castView(view, R.id.portrait_IM, "field 'portrait_IM'", ImageView.class);
    portraitIMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetailPage();
      }
    });
    target.teamPortrait_IM = Utils.findRequiredViewAsType(source, R.id.teamPortrait_IM, "field 'teamPortrait_IM'", ImageView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.nation_TV = Utils.findRequiredViewAsType(source, R.id.nation_TV, "field 'nation_TV'", TextView.class);
    target.nation_IM = Utils.findRequiredViewAsType(source, R.id.nation_IM, "field 'nation_IM'", ImageView.class);
    target.info_TV = Utils.findRequiredViewAsType(source, R.id.info_TV, "field 'info_TV'", TextView.class);
    target.career_LL = Utils.findRequiredView(source, R.id.career_LL, "field 'career_LL'");
    target.session_TV = Utils.findRequiredViewAsType(source, R.id.session_TV, "field 'session_TV'", TextView.class);
    target.winDrawLoss_TV = Utils.findRequiredViewAsType(source, R.id.winDrawLoss_TV, "field 'winDrawLoss_TV'", TextView.class);
    target.winRate_TV = Utils.findRequiredViewAsType(source, R.id.winRate_TV, "field 'winRate_TV'", TextView.class);
    target.experience_LL = Utils.findRequiredViewAsType(source, R.id.experience_LL, "field 'experience_LL'", LinearLayout.class);
    target.experienceList_LL = Utils.findRequiredViewAsType(source, R.id.experienceList_LL, "field 'experienceList_LL'", LinearLayout.class);
    target.experienceView_1 = Utils.findRequiredView(source, R.id.experienceView_1, "field 'experienceView_1'");
    target.experienceView_2 = Utils.findRequiredView(source, R.id.experienceView_2, "field 'experienceView_2'");
    target.experienceView_3 = Utils.findRequiredView(source, R.id.experienceView_3, "field 'experienceView_3'");
    target.headItem2_LL = Utils.findRequiredView(source, R.id.headItem2_LL, "field 'headItem2_LL'");
    // The name row is only a click target; no field holds it.
    view = Utils.findRequiredView(source, R.id.name_LL, "method 'gotoDetailPage'");
    nameLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetailPage();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerDialogActivity1 target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.experienceView_1 = null;
    target.experienceView_2 = null;
    target.experienceView_3 = null;
    target.headItem2_LL = null;

    // Detaching both listeners removes the paths from these views back to the activity.
    portraitIMView.setOnClickListener(null);
    portraitIMView = null;
    nameLLView.setOnClickListener(null);
    nameLLView = null;

    // Runs last, so the base dialog's bindings are released after this subclass's, the reverse of
    // the order in which they were made.
    super.unbind();
  }
}
