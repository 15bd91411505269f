/*
 * ButterKnife binding for ViewUserOperationActivity. It looks up each annotated view by id in the
 * source, assigns it to the activity's fields and wires the two click handlers. The one-argument
 * constructor uses the window's decor view as the source. unbind reverses this by clearing the
 * fields and listeners, and calling it a second time throws.
 */
package live.renren.top.app.chat;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.SwitchButton;

public class ViewUserOperationActivity_ViewBinding implements Unbinder {
  private ViewUserOperationActivity target;

  private View sharePersonalCardView;

  private View remarkNameView;

  @UiThread
  public ViewUserOperationActivity_ViewBinding(ViewUserOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewUserOperationActivity_ViewBinding(final ViewUserOperationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain every bound id.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.nickName_TV = Utils.findRequiredViewAsType(source, R.id.nickName_TV, "field 'nickName_TV'", TextView.class);
    target.addBlacklist_switch = Utils.findRequiredViewAsType(source, R.id.addBlacklist_switch, "field 'addBlacklist_switch'", SwitchButton.class);
    View view = Utils.findRequiredView(source, R.id.rl_share_personal_card, "field 'rl_share_personal_card' and method 'sharePersonalCard'");
    target.rl_share_personal_card = Utils.castView(view, R.id.rl_share_personal_card, "field 'rl_share_personal_card'", RelativeLayout.class);
    // Keeps the view so that unbind can remove its click listener.
    sharePersonalCardView = view;
    // The debouncing listener forwards a click to the activity's handler and drops rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePersonalCard();
      }
    });
    target.rl_addBlacklist = Utils.findRequiredViewAsType(source, R.id.rl_addBlacklist, "field 'rl_addBlacklist'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.remarkName_RL, "field 'remarkName_RL' and method 'remarkName_RL'");
    target.remarkName_RL = Utils.castView(view, R.id.remarkName_RL, "field 'remarkName_RL'", RelativeLayout.class);
    remarkNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remarkName_RL();
      }
    });
    target.remark_line = Utils.findRequiredView(source, R.id.remark_line, "field 'remark_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUserOperationActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.nickName_TV = null;
    target.addBlacklist_switch = null;
    target.rl_share_personal_card = null;
    target.rl_addBlacklist = null;
    target.remarkName_RL = null;
    target.remark_line = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    sharePersonalCardView.setOnClickListener(null);
    sharePersonalCardView = null;
    remarkNameView.setOnClickListener(null);
    remarkNameView = null;
  }
}
