/*
 * Connects NickNameSettingActivity's four view fields and its two click handlers to views found
 * under a root view. Clicks on save_tv go to save() and clicks on back_ib go to back(), both
 * through ButterKnife's DebouncingOnClickListener. Those two views are kept so that unbind can
 * remove their listeners. unbind also clears the fields and may be called once only.
 */
package live.renren.top.app.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

public class NickNameSettingActivity_ViewBinding implements Unbinder {
  private NickNameSettingActivity target;

  /**
   * Kept only so that unbind can detach the click listener; the activity's save_tv field points to
   * the same view.
   */
  private View saveView;

  private View backView;

  @UiThread
  public NickNameSettingActivity_ViewBinding(NickNameSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameSettingActivity_ViewBinding(final NickNameSettingActivity target, View source) {
    this.target = target;

    target.nickNameSetting_et = Utils.findRequiredViewAsType(source, R.id.nickNameSetting_et, "field 'nickNameSetting_et'", EditText.class);
    target.settingMaxNum_tv = Utils.findRequiredViewAsType(source, R.id.settingMaxNum_tv, "field 'settingMaxNum_tv'", TextView.class);
    View view;
    // save_tv serves as both a field and a click target, so it is found once as a plain View and
    // then cast for the field. The description names both, so an error can identify them.
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'save_tv' and method 'save'");
    target.save_tv = Utils.castView(view, R.id.save_tv, "field 'save_tv'", TextView.class);
    saveView = view;
    // The debouncing listener ignores a second click that arrives right after the first; save()
    // also checks CommonUtils.isFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.nickNameDesc_TV = Utils.findRequiredViewAsType(source, R.id.nickNameDesc_TV, "field 'nickNameDesc_TV'", TextView.class);
    // back_ib has no matching field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back_ib, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameSettingActivity target = this.target;
    // After the first unbind, target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickNameSetting_et = null;
    target.settingMaxNum_tv = null;
    target.save_tv = null;
    target.nickNameDesc_TV = null;

    // Removes the listeners so the views no longer hold a reference to the activity through the
    // anonymous classes.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
