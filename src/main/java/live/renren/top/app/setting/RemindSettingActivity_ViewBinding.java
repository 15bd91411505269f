/*
 * Connects the settings activity to its inflated layout. The constructor looks up each view by id,
 * casts it to the field's type and stores it in the activity, then wires the tap area to
 * view_totalRemind_switch. unbind reverses this by nulling every field and removing the click
 * listener, and it may run only once.
 */
package live.renren.top.app.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ShowAllTextView;

public class RemindSettingActivity_ViewBinding implements Unbinder {
  private RemindSettingActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewTotalRemindSwitch;

  @UiThread
  public RemindSettingActivity_ViewBinding(RemindSettingActivity target) {
    // With no explicit root, the activity window's decor view is searched, which covers the whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindSettingActivity_ViewBinding(final RemindSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.totalRemind_switch = Utils.findRequiredViewAsType(source, R.id.totalRemind_switch, "field 'totalRemind_switch'", SwitchButton.class);
    target.orderRemind_switch = Utils.findRequiredViewAsType(source, R.id.orderRemind_switch, "field 'orderRemind_switch'", SwitchButton.class);
    target.liveRemind_switch = Utils.findRequiredViewAsType(source, R.id.liveRemind_switch, "field 'liveRemind_switch'", SwitchButton.class);
    target.products_exchange_switch = Utils.findRequiredViewAsType(source, R.id.products_exchange_switch, "field 'products_exchange_switch'", SwitchButton.class);
    target.conversation_switch = Utils.findRequiredViewAsType(source, R.id.conversation_switch, "field 'conversation_switch'", SwitchButton.class);
    target.orderRemind_LL = Utils.findRequiredViewAsType(source, R.id.orderRemind_LL, "field 'orderRemind_LL'", LinearLayout.class);
    target.live_match_LL = Utils.findRequiredViewAsType(source, R.id.live_match_LL, "field 'live_match_LL'", LinearLayout.class);
    target.system_notice_LL = Utils.findRequiredViewAsType(source, R.id.system_notice_LL, "field 'system_notice_LL'", LinearLayout.class);
    target.noPermissionNotice_IV_tips = Utils.findRequiredViewAsType(source, R.id.noPermissionNotice_IV_tips, "field 'noPermissionNotice_IV_tips'", ImageView.class);
    target.noPermission_TV = Utils.findRequiredViewAsType(source, R.id.noPermission_TV, "field 'noPermission_TV'", ShowAllTextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_totalRemind_switch, "method 'view_totalRemind_switch'");
    viewTotalRemindSwitch = view;
    // The debouncing listener drops a tap that follows too closely on one already handled, so the
    // dialog or settings screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.view_totalRemind_switch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindSettingActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes a second unbind throw instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalRemind_switch = null;
    target.orderRemind_switch = null;
    target.liveRemind_switch = null;
    target.products_exchange_switch = null;
    target.conversation_switch = null;
    target.orderRemind_LL = null;
    target.live_match_LL = null;
    target.system_notice_LL = null;
    target.noPermissionNotice_IV_tips = null;
    target.noPermission_TV = null;
    target.mLoadingLayout = null;

    viewTotalRemindSwitch.setOnClickListener(null);
    viewTotalRemindSwitch = null;
  }
}
