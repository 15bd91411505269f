/*
 * Connects UserInfoSettingActivity's annotated view fields and click methods to views in its
 * layout, and undoes this in unbind. The constructor looks up each view by id, stores it in the
 * matching activity field and, for clickable rows, sets a debouncing listener that calls the
 * matching activity method. Views that carry listeners are also kept in this object's own fields
 * so that unbind can detach them. unbind clears everything and may run only once.
 */
package live.renren.top.app.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;

public class UserInfoSettingActivity_ViewBinding implements Unbinder {
  private UserInfoSettingActivity target;

  /**
   * These references exist so unbind can remove the listeners; the nickname, portrait and QR rows
   * have no activity field, so these are the only handles to them.
   */
  private View phoneNumLLView;
  private View userBadgeLLView;
  private View emailLLView;
  private View nickNameSettingLLView;
  private View portraitSettingLLView;
  private View myQRcodeLLView;

  @UiThread
  public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity has set
    // its content view, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoSettingActivity_ViewBinding(final UserInfoSettingActivity target, View source) {
    this.target = target;

    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    target.nickName_tv = Utils.findRequiredViewAsType(source, R.id.nickName_tv, "field 'nickName_tv'", TextView.class);
    target.phoneNum_tv = Utils.findRequiredViewAsType(source, R.id.phoneNum_tv, "field 'phoneNum_tv'", TextView.class);
    // One view serves as both the phone_LL field and the click target, so it is looked up once and
    // then cast to LinearLayout.
    View view = Utils.findRequiredView(source, R.id.phoneNum_LL, "field 'phoneNum_LL' and method 'phoneNum_LL'");
    target.phoneNum_LL = Utils.castView(view, R.id.phoneNum_LL, "field 'phoneNum_LL'", LinearLayout.class);
    phoneNumLLView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has posted once
    // after the first click, so a quick double tap runs phoneNum_LL only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneNum_LL();
      }
    });
    view = Utils.findRequiredView(source, R.id.userBadge_LL, "field 'userBadge_LL' and method 'userBadge_LL'");
    target.userBadge_LL = Utils.castView(view, R.id.userBadge_LL, "field 'userBadge_LL'", LinearLayout.class);
    userBadgeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userBadge_LL();
      }
    });
    target.userBadge_IV = Utils.findRequiredViewAsType(source, R.id.userBadge_IV, "field 'userBadge_IV'", ImageView.class);
    target.userBadge_TV = Utils.findRequiredViewAsType(source, R.id.userBadge_TV, "field 'userBadge_TV'", TextView.class);
    target.ivPhoneArrow = Utils.findRequiredViewAsType(source, R.id.iv_phone_arrow, "field 'ivPhoneArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.email_LL, "field 'email_LL' and method 'email_LL'");
    target.email_LL = Utils.castView(view, R.id.email_LL, "field 'email_LL'", LinearLayout.class);
    emailLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email_LL();
      }
    });
    target.email_tv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'email_tv'", TextView.class);
    target.ivemailArrow = Utils.findRequiredViewAsType(source, R.id.iv_email_arrow, "field 'ivemailArrow'", ImageView.class);
    // This row is bound only for its click method and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.nickNameSetting_ll, "method 'setNickName'");
    nickNameSettingLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.portraitSetting_ll, "method 'setPortrait'");
    portraitSettingLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPortrait();
      }
    });
    view = Utils.findRequiredView(source, R.id.myQRcode_LL, "method 'myQRcode_LL'");
    myQRcodeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myQRcode_LL();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoSettingActivity target = this.target;
    // A second unbind hits this check and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call to unbind hits the guard above.
    this.target = null;

    // After this point the activity's bound fields are null, so activity code that runs after
    // unbind must not touch them.
    target.portraitImageView = null;
    target.nickName_tv = null;
    target.phoneNum_tv = null;
    target.phoneNum_LL = null;
    target.userBadge_LL = null;
    target.userBadge_IV = null;
    target.userBadge_TV = null;
    target.ivPhoneArrow = null;
    target.email_LL = null;
    target.email_tv = null;
    target.ivemailArrow = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    phoneNumLLView.setOnClickListener(null);
    phoneNumLLView = null;
    userBadgeLLView.setOnClickListener(null);
    userBadgeLLView = null;
    emailLLView.setOnClickListener(null);
    emailLLView = null;
    nickNameSettingLLView.setOnClickListener(null);
    nickNameSettingLLView = null;
    portraitSettingLLView.setOnClickListener(null);
    portraitSettingLLView = null;
    myQRcodeLLView.setOnClickListener(null);
    myQRcodeLLView = null;
  }
}
