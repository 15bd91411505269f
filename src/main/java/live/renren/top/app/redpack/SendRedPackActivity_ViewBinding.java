/*
 * Looks up the send form's required views for a SendRedPackActivity and stores each one in the
 * activity's field. It attaches debouncing click listeners to the type switch and the send button,
 * and both forward the tapped view to onViewClicked(View). The two listened-to views are also kept
 * in this binding, so unbind can detach their listeners after nulling the activity's fields.
 * unbind may run once; a second call throws IllegalStateException.
 */
package live.renren.top.app.redpack;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * Binds the send form's fields; the red-packet type switch and the send button both reach
 * onViewClicked.
 */
public class SendRedPackActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is nulled by unbind, which uses that null to reject a second
   * call.
   */
  private SendRedPackActivity target;

  /**
   * Holds the type switch so unbind can clear its listener after target.tvRedStatus is already
   * null.
   */
  private View viewTvRedStatus;

  /**
   * Holds the send button for the same reason, so its listener can be removed in unbind.
   */
  private View viewTvSendRed;

  @UiThread
  public SendRedPackActivity_ViewBinding(SendRedPackActivity target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendRedPackActivity_ViewBinding(final SendRedPackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted field name if the id is
    // absent or the view is not of the given class. A layout edit that drops or retypes any of
    // these views fails when the screen is bound.
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvMoneyUnit'", TextView.class);
    target.moneyNumber_TV = Utils.findRequiredViewAsType(source, R.id.moneyNumber_TV, "field 'moneyNumber_TV'", TextView.class);
    target.etMoneyNumber = Utils.findRequiredViewAsType(source, R.id.et_money_number, "field 'etMoneyNumber'", EditText.class);
    target.ivPingIcon = Utils.findRequiredViewAsType(source, R.id.iv_ping_icon, "field 'ivPingIcon'", ImageView.class);
    target.llMoneyContent = Utils.findRequiredViewAsType(source, R.id.ll_money_content, "field 'llMoneyContent'", LinearLayout.class);
    target.tvNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_num_title, "field 'tvNumTitle'", TextView.class);
    target.tvNumUnit = Utils.findRequiredViewAsType(source, R.id.tv_num_unit, "field 'tvNumUnit'", TextView.class);
    target.redNumber_TV = Utils.findRequiredViewAsType(source, R.id.redNumber_TV, "field 'redNumber_TV'", TextView.class);
    target.etRedNumber = Utils.findRequiredViewAsType(source, R.id.et_red_number, "field 'etRedNumber'", EditText.class);
    target.llRedNumber = Utils.findRequiredViewAsType(source, R.id.ll_red_number, "field 'llRedNumber'", LinearLayout.class);
    target.tvRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'tvRedTitle'", TextView.class);
    View view;
    // The description names both the field and the method, so if the view is missing the error
    // says which bindings needed it.
    view = Utils.findRequiredView(source, R.id.tv_red_status, "field 'tvRedStatus' and method 'onViewClicked'");
    target.tvRedStatus = Utils.castView(view, R.id.tv_red_status, "field 'tvRedStatus'", TextView.class);
    viewTvRedStatus = view;
    // The tapped view is passed through so onViewClicked can tell this switch from the send button
    // by which view it receives. ButterKnife's debounce flag is shared by all its listeners, so a
    // tap here also blocks a send tap until the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.redPackStatus_LL = Utils.findRequiredViewAsType(source, R.id.redPackStatus_LL, "field 'redPackStatus_LL'", LinearLayout.class);
    target.etWishContent = Utils.findRequiredViewAsType(source, R.id.et_wish_content, "field 'etWishContent'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvCurrentMoney = Utils.findRequiredViewAsType(source, R.id.tv_current_money, "field 'tvCurrentMoney'", TextView.class);
    target.tvGroupNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tvGroupNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_red, "field 'tvSendRed' and method 'onViewClicked'");
    // The send button must be a Button in the layout; any other view type makes the cast throw
    // here.
    target.tvSendRed = Utils.castView(view, R.id.tv_send_red, "field 'tvSendRed'", Button.class);
    viewTvSendRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRedPackActivity target = this.target;
    // Calling unbind twice throws instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A view added to the constructor needs a
    // matching line here, or the activity keeps that view after unbind.
    target.tvMoneyType = null;
    target.tvMoneyUnit = null;
    target.moneyNumber_TV = null;
    target.etMoneyNumber = null;
    target.ivPingIcon = null;
    target.llMoneyContent = null;
    target.tvNumTitle = null;
    target.tvNumUnit = null;
    target.redNumber_TV = null;
    target.etRedNumber = null;
    target.llRedNumber = null;
    target.tvRedTitle = null;
    target.tvRedStatus = null;
    target.redPackStatus_LL = null;
    target.etWishContent = null;
    target.tvTips = null;
    target.tvCurrentMoney = null;
    target.tvGroupNumber = null;
    target.tvSendRed = null;
    target.mLoadingLayout = null;

    // The listeners are removed through the views saved in this binding, because the activity's
    // fields are already null at this point.
    viewTvRedStatus.setOnClickListener(null);
    viewTvRedStatus = null;
    viewTvSendRed.setOnClickListener(null);
    viewTvSendRed = null;
  }
}
