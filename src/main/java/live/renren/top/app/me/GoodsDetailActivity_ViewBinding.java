/*
 * Wires GoodsDetailActivity to its layout. Each required view is looked up in the source view and
 * stored in the activity's bound fields, and the back, buy and customer-service views get click
 * listeners that call onViewClicked. The constructor must finish before the activity touches any
 * bound field. unbind reverses this by nulling those fields and removing the three listeners, and
 * it may be called only once.
 */
package live.renren.top.app.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.DINProMediumTextView;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * The clickable views are kept here, not only in the activity, so unbind can still remove their
   * listeners after the activity fields are nulled; ll_customer_service has no activity field at
   * all.
   */
  private View ivBackView;
  private View btnBuyNowView;
  private View llCustomerServiceView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // When no separate source is given, views are searched in the activity window's decor view,
    // which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    View view;
    // If the view is missing, findRequiredView throws with the field and method named in its
    // message, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price_TV, "field 'priceTV'", DINProMediumTextView.class);
    target.llGoldContent = Utils.findRequiredViewAsType(source, R.id.ll_gold_content, "field 'llGoldContent'", LinearLayout.class);
    target.supportCertificateTV = Utils.findRequiredViewAsType(source, R.id.support_certificate_TV, "field 'supportCertificateTV'", TextView.class);
    target.supportCertificateLL = Utils.findRequiredViewAsType(source, R.id.support_certificate_LL, "field 'supportCertificateLL'", ShadowLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.llContentHeight = Utils.findRequiredViewAsType(source, R.id.ll_content_height, "field 'llContentHeight'", LinearLayout.class);
    target.viewPlaceholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'viewPlaceholder'");
    // The view is found as a plain View first and then cast, so a wrong widget type fails with its
    // own message.
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btn_buy_now' and method 'onViewClicked'");
    target.btn_buy_now = Utils.castView(view, R.id.btn_buy_now, "field 'btn_buy_now'", Button.class);
    btnBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exchange_detail_explain_TV = Utils.findRequiredViewAsType(source, R.id.exchange_detail_explain_TV, "field 'exchange_detail_explain_TV'", TextView.class);
    // Bound only for its click, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onViewClicked'");
    llCustomerServiceView = view;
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
    GoodsDetailActivity target = this.target;
    // Calling unbind twice throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivGoodsPic = null;
    target.ivBack = null;
    target.llTitleContent = null;
    target.scrollView = null;
    target.priceTV = null;
    target.llGoldContent = null;
    target.supportCertificateTV = null;
    target.supportCertificateLL = null;
    target.tvGoodsName = null;
    target.tvGoodsTitle = null;
    target.llContentHeight = null;
    target.viewPlaceholder = null;
    target.btn_buy_now = null;
    target.exchange_detail_explain_TV = null;

    // Listeners are removed so these views no longer hold references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnBuyNowView.setOnClickListener(null);
    btnBuyNowView = null;
    llCustomerServiceView.setOnClickListener(null);
    llCustomerServiceView = null;
  }
}
