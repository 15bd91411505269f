/*
 * Binds LiveTitleSettingActivity's five view fields from its layout and routes clicks on the save
 * button to save() and on back_ib to back(). The constructor throws if any required id is missing
 * or has the wrong type. back_ib gets only a listener and no field. unbind nulls the fields,
 * detaches both listeners, and throws if it is called a second time.
 */
package live.renren.top.app.liveroom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

public class LiveTitleSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private LiveTitleSettingActivity target;

  private View saveButtonView;

  /**
   * Only kept so unbind can remove the back listener, since the activity stores no field for
   * back_ib.
   */
  private View backView;

  @UiThread
  public LiveTitleSettingActivity_ViewBinding(LiveTitleSettingActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTitleSettingActivity target = this.target;
    // A second unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingPage_LL = null;
    target.liveTitleSetting_et = null;
    target.settingMaxNum_tv = null;
    target.maxNum_TV = null;
    target.save_button = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }

  @UiThread
  public LiveTitleSettingActivity_ViewBinding(final LiveTitleSettingActivity target, View source) {
    this.target = target;

    target.settingPage_LL = Utils.findRequiredViewAsType(source, R.id.settingPage_LL, "field 'settingPage_LL'", LinearLayout.class);
    target.liveTitleSetting_et = Utils.findRequiredViewAsType(source, R.id.liveTitleSetting_et, "field 'liveTitleSetting_et'", EditText.class);
    target.settingMaxNum_tv = Utils.findRequiredViewAsType(source, R.id.settingMaxNum_tv, "field 'settingMaxNum_tv'", TextView.class);
    target.maxNum_TV = Utils.findRequiredViewAsType(source, R.id.maxNum_TV, "field 'maxNum_TV'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.save_button, "field 'save_button' and method 'save'");
    target.save_button = Utils.castView(view, R.id.save_button, "field 'save_button'", Button.class);
    saveButtonView = view;
    // The debounced listener calls save(), which rechecks the title itself, so a click that slips
    // past setClickable(false) still does nothing for an unchanged title.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // The view is not cast because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.back_ib, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }
}
