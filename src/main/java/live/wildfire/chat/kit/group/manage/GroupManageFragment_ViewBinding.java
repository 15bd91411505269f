/*
 * Connects the fragment's annotated fields to the views in its layout, and sends clicks on the
 * join-type row and the manager row to onViewClicked through debouncing click listeners. unbind
 * clears those fields and detaches the listeners, and it may be called only once.
 */
package live.wildfire.chat.kit.group.manage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.SettingItemView;
import live.renren.top.kit.widgets.SwitchButton;

public class GroupManageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind sees null and throws.
   */
  private GroupManageFragment target;

  /**
   * The two clickable views are kept so unbind can remove their click listeners.
   */
  private View view7f0909d4;

  private View view7f0909da;

  @UiThread
  public GroupManageFragment_ViewBinding(final GroupManageFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the layout lacks this ID or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.sett_add_group_type, "field 'settAddGroupType' and method 'onViewClicked'");
    target.settAddGroupType = Utils.castView(view, R.id.sett_add_group_type, "field 'settAddGroupType'", SettingItemView.class);
    view7f0909d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.privateSwitchButton = Utils.findRequiredViewAsType(source, R.id.privateSwitchButton, "field 'privateSwitchButton'", SwitchButton.class);
    target.shutUpSwitchButton = Utils.findRequiredViewAsType(source, R.id.shutUpSwitchButton, "field 'shutUpSwitchButton'", SwitchButton.class);
    target.last_line = Utils.findRequiredView(source, R.id.last_line, "field 'last_line'");
    view = Utils.findRequiredView(source, R.id.sett_set_manage, "field 'settSetManage' and method 'onViewClicked'");
    target.settSetManage = Utils.castView(view, R.id.sett_set_manage, "field 'settSetManage'", SettingItemView.class);
    view7f0909da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails fast instead of
    // clearing them twice.
    this.target = null;

    target.settAddGroupType = null;
    target.privateSwitchButton = null;
    target.shutUpSwitchButton = null;
    target.last_line = null;
    target.settSetManage = null;

    view7f0909d4.setOnClickListener(null);
    view7f0909d4 = null;
    view7f0909da.setOnClickListener(null);
    view7f0909da = null;
  }
}
