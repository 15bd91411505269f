/*
 * Looks up the settings screen's views under one root view, stores them in the activity's fields,
 * and wires eleven rows to activity methods through debounced click listeners. The constructor
 * must run first. It fills every field or throws. Each clickable view is also kept here so that
 * unbind can later remove its listener and drop the activity's view references. Four of those rows
 * (back, about us, update, clean storage) have no activity field, so these private fields are the
 * only place their listeners can be reached. unbind works once and throws on a second call.
 */
package live.renren.top.app.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import live.renren.top.R;
import live.renren.top.kit.widgets.ShowAllTextView;

/**
 * Binds the settings screen's rows, switches and timed-close views, and routes each row's tap to
 * the activity.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null here means the bindings have already been cleared, and unbind checks
   * for that before doing anything.
   */
  private SettingActivity target;

  /**
   * The clickable views, kept so unbind can clear their listeners. Those listeners capture the
   * activity, so they must be removed.
   */
  private View viewRemindServiceOptionItemView;

  private View viewBlackListLL;

  private View viewShutUpOptionItemView;

  private View viewLoginpasswordLL;

  private View viewPaypasswordLL;

  private View viewPrivacyOptionLL;

  private View viewExitLl;

  private View viewBackRl;

  private View viewAboutUsLL;

  private View viewUpdateRl;

  private View viewCleanStorageLl;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Type-checked lookups straight into activity fields. None of these rows gets a listener from
    // this class.
    target.smallWindow_switch = Utils.findRequiredViewAsType(source, R.id.smallWindow_switch, "field 'smallWindow_switch'", SwitchButton.class);
    target.showOther_switch = Utils.findRequiredViewAsType(source, R.id.showOther_switch, "field 'showOther_switch'", SwitchButton.class);
    target.playBackground_switch = Utils.findRequiredViewAsType(source, R.id.playBackground_switch, "field 'playBackground_switch'", SwitchButton.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.versionText, "field 'versionText'", TextView.class);
    target.noPermission_TV = Utils.findRequiredViewAsType(source, R.id.noPermission_TV, "field 'noPermission_TV'", ShowAllTextView.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.versionUpdateIcon = Utils.findRequiredView(source, R.id.versionUpdateIcon, "field 'versionUpdateIcon'");
    // A scratch reference reused for each clickable row. After each row it is copied into that
    // row's private field, then overwritten by the next lookup.
    View view;
    // The description names both the field and the method, so a failure points at this combined
    // binding.
    view = Utils.findRequiredView(source, R.id.remindServiceOptionItemView, "field 'remindServiceOptionItemView' and method 'gotoRemindServiceSetting'");
    target.remindServiceOptionItemView = Utils.castView(view, R.id.remindServiceOptionItemView, "field 'remindServiceOptionItemView'", LinearLayout.class);
    viewRemindServiceOptionItemView = view;
    // DebouncingOnClickListener ignores taps until the main thread has run the re-enable it posts.
    // A fast double tap therefore calls the activity method once, and opens the target screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRemindServiceSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.blackList_LL, "field 'blackList_LL' and method 'blackList_LL'");
    target.blackList_LL = Utils.castView(view, R.id.blackList_LL, "field 'blackList_LL'", LinearLayout.class);
    viewBlackListLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blackList_LL();
      }
    });
    view = Utils.findRequiredView(source, R.id.shutUpOptionItemView, "field 'shutUpOptionItemView' and method 'gotoshutUpSetting'");
    target.shutUpOptionItemView = Utils.castView(view, R.id.shutUpOptionItemView, "field 'shutUpOptionItemView'", RelativeLayout.class);
    viewShutUpOptionItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoshutUpSetting();
      }
    });
    // These plain lookups are interleaved with the clickable ones. Their order does not matter,
    // only that every lookup succeeds.
    target.receiveStranger_switch = Utils.findRequiredViewAsType(source, R.id.receiveStranger_switch, "field 'receiveStranger_switch'", SwitchButton.class);
    target.receiveStranger_RL = Utils.findRequiredViewAsType(source, R.id.receiveStranger_RL, "field 'receiveStranger_RL'", RelativeLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginpassword_LL, "field 'loginpassword_LL' and method 'loginpassword_LL'");
    target.loginpassword_LL = Utils.castView(view, R.id.loginpassword_LL, "field 'loginpassword_LL'", LinearLayout.class);
    viewLoginpasswordLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginpassword_LL();
      }
    });
    view = Utils.findRequiredView(source, R.id.paypassword_LL, "field 'paypassword_LL' and method 'paypassword_LL'");
    target.paypassword_LL = Utils.castView(view, R.id.paypassword_LL, "field 'paypassword_LL'", LinearLayout.class);
    viewPaypasswordLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paypassword_LL();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyOption_LL, "field 'privacyOption_LL' and method 'privacyOption_LL'");
    target.privacyOption_LL = Utils.castView(view, R.id.privacyOption_LL, "field 'privacyOption_LL'", LinearLayout.class);
    viewPrivacyOptionLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyOption_LL();
      }
    });
    // Only the lookup for the update row container is done here. The update click is bound
    // separately on update_rl, further down.
    target.updateOptionItemView = Utils.findRequiredViewAsType(source, R.id.updateOptionItemView, "field 'updateOptionItemView'", LinearLayout.class);
    target.mobileTrafficPlay_switch = Utils.findRequiredViewAsType(source, R.id.mobileTrafficPlay_switch, "field 'mobileTrafficPlay_switch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.exit_ll, "field 'exit_ll' and method 'exit'");
    target.exit_ll = Utils.castView(view, R.id.exit_ll, "field 'exit_ll'", LinearLayout.class);
    viewExitLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    target.noPermissionNotice_LL_tips = Utils.findRequiredViewAsType(source, R.id.noPermissionNotice_LL_tips, "field 'noPermissionNotice_LL_tips'", LinearLayout.class);
    target.noPermissionNotice_TV_msg = Utils.findRequiredViewAsType(source, R.id.noPermissionNotice_TV_msg, "field 'noPermissionNotice_TV_msg'", TextView.class);
    target.noPermissionNotice_LL = Utils.findRequiredViewAsType(source, R.id.noPermissionNotice_LL, "field 'noPermissionNotice_LL'", LinearLayout.class);
    // The timed-close block: a countdown label, four minute labels, a switch, and four option
    // rows, each with a matching timer view. All are numbered 1 to 4 in parallel.
    target.timedView_RL = Utils.findRequiredViewAsType(source, R.id.timedView_RL, "field 'timedView_RL'", RelativeLayout.class);
    target.countDown_TV = Utils.findRequiredViewAsType(source, R.id.countDown_TV, "field 'countDown_TV'", TextView.class);
    target.min1_TV = Utils.findRequiredViewAsType(source, R.id.min1_TV, "field 'min1_TV'", TextView.class);
    target.min2_TV = Utils.findRequiredViewAsType(source, R.id.min2_TV, "field 'min2_TV'", TextView.class);
    target.min3_TV = Utils.findRequiredViewAsType(source, R.id.min3_TV, "field 'min3_TV'", TextView.class);
    target.min4_TV = Utils.findRequiredViewAsType(source, R.id.min4_TV, "field 'min4_TV'", TextView.class);
    target.timedClose_switch = Utils.findRequiredViewAsType(source, R.id.timedClose_switch, "field 'timedClose_switch'", SwitchButton.class);
    target.timed_1_LL = Utils.findRequiredViewAsType(source, R.id.timed_1_LL, "field 'timed_1_LL'", LinearLayout.class);
    target.timed_2_LL = Utils.findRequiredViewAsType(source, R.id.timed_2_LL, "field 'timed_2_LL'", LinearLayout.class);
    target.timed_3_LL = Utils.findRequiredViewAsType(source, R.id.timed_3_LL, "field 'timed_3_LL'", LinearLayout.class);
    target.timed_4_LL = Utils.findRequiredViewAsType(source, R.id.timed_4_LL, "field 'timed_4_LL'", LinearLayout.class);
    target.timer_1_View = Utils.findRequiredView(source, R.id.timer_1_View, "field 'timer_1_View'");
    target.timer_2_View = Utils.findRequiredView(source, R.id.timer_2_View, "field 'timer_2_View'");
    target.timer_3_View = Utils.findRequiredView(source, R.id.timer_3_View, "field 'timer_3_View'");
    target.timer_4_View = Utils.findRequiredView(source, R.id.timer_4_View, "field 'timer_4_View'");
    // From here on the ids are bound only for a click, with no activity field. That is why the
    // description says only "method".
    view = Utils.findRequiredView(source, R.id.back_rl, "method 'back'");
    viewBackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs_LL, "method 'aboutUs'");
    viewAboutUsLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_rl, "method 'upDateVersion'");
    viewUpdateRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upDateVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.cleanStorage_ll, "method 'cleanStorage'");
    viewCleanStorageLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanStorage();
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the activity fields and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call. The first call has already set the target field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each activity field stops the activity from pointing at views of a tree it no longer
    // shows.
    target.smallWindow_switch = null;
    target.showOther_switch = null;
    target.playBackground_switch = null;
    target.versionText = null;
    target.noPermission_TV = null;
    target.versionUpdateIcon = null;
    target.remindServiceOptionItemView = null;
    target.blackList_LL = null;
    target.shutUpOptionItemView = null;
    target.receiveStranger_switch = null;
    target.receiveStranger_RL = null;
    target.tvCache = null;
    target.loginpassword_LL = null;
    target.paypassword_LL = null;
    target.privacyOption_LL = null;
    target.updateOptionItemView = null;
    target.mobileTrafficPlay_switch = null;
    target.exit_ll = null;
    target.noPermissionNotice_LL_tips = null;
    target.noPermissionNotice_TV_msg = null;
    target.noPermissionNotice_LL = null;
    target.timedView_RL = null;
    target.countDown_TV = null;
    target.min1_TV = null;
    target.min2_TV = null;
    target.min3_TV = null;
    target.min4_TV = null;
    target.timedClose_switch = null;
    target.timed_1_LL = null;
    target.timed_2_LL = null;
    target.timed_3_LL = null;
    target.timed_4_LL = null;
    target.timer_1_View = null;
    target.timer_2_View = null;
    target.timer_3_View = null;
    target.timer_4_View = null;

    // Each listener is removed before its reference is dropped. Setting the field to null first
    // would make the setOnClickListener call throw NullPointerException.
    viewRemindServiceOptionItemView.setOnClickListener(null);
    viewRemindServiceOptionItemView = null;
    viewBlackListLL.setOnClickListener(null);
    viewBlackListLL = null;
    viewShutUpOptionItemView.setOnClickListener(null);
    viewShutUpOptionItemView = null;
    viewLoginpasswordLL.setOnClickListener(null);
    viewLoginpasswordLL = null;
    viewPaypasswordLL.setOnClickListener(null);
    viewPaypasswordLL = null;
    viewPrivacyOptionLL.setOnClickListener(null);
    viewPrivacyOptionLL = null;
    viewExitLl.setOnClickListener(null);
    viewExitLl = null;
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
    viewAboutUsLL.setOnClickListener(null);
    viewAboutUsLL = null;
    viewUpdateRl.setOnClickListener(null);
    viewUpdateRl = null;
    viewCleanStorageLl.setOnClickListener(null);
    viewCleanStorageLl = null;
  }
}
