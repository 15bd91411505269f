/*
 * Connects OrderDetailActivity's 22 view fields and five click handlers to views found under a
 * root view. The address area, certificate picker, platform picker and pay button are each both a
 * field and a click target. The order-remarks row is a click target only. The five click views are
 * kept so that unbind can remove their listeners. unbind also clears every field and may be called
 * once only.
 */
package live.renren.top.app.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.renren.top.R;
import live.renren.top.kit.widgets.DINProMediumTextView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as cleared.
   */
  private OrderDetailActivity target;

  /**
   * The click views are kept only so that unbind can remove their listeners.
   */
  private View chooseCertificateView;

  private View choosePlatformView;

  private View goPayView;

  private View addressContentView;

  private View orderRemarksView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the string
    // names the field in that error.
    target.tvTakeGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_name, "field 'tvTakeGoodsName'", TextView.class);
    target.tvTakeGoodsPhone = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_phone, "field 'tvTakeGoodsPhone'", TextView.class);
    target.tvTakeGoodsAddress = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_address, "field 'tvTakeGoodsAddress'", TextView.class);
    target.llHasAddress = Utils.findRequiredViewAsType(source, R.id.ll_has_address, "field 'llHasAddress'", LinearLayout.class);
    target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    View view;
    // The address area is both a field and the trigger for choose_address_LL, so it is found once
    // as a View and then cast.
    view = Utils.findRequiredView(source, R.id.ll_address_content, "field 'llAddressContent' and method 'choose_address_LL'");
    target.llAddressContent = Utils.castView(view, R.id.ll_address_content, "field 'llAddressContent'", LinearLayout.class);
    addressContentView = view;
    // Each click listener calls straight into the activity's handler; the debouncing base class
    // ignores a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_address_LL();
      }
    });
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDescribe = Utils.findRequiredViewAsType(source, R.id.tv_goods_describe, "field 'tvGoodsDescribe'", TextView.class);
    target.llGoldContent = Utils.findRequiredViewAsType(source, R.id.ll_gold_content, "field 'llGoldContent'", LinearLayout.class);
    // The certificate areas are typed as ShadowLayout, so the layout must use that class for these
    // ids.
    target.slSupportCertificate = Utils.findRequiredViewAsType(source, R.id.sl_support_certificate, "field 'slSupportCertificate'", ShadowLayout.class);
    target.certificateTV = Utils.findRequiredViewAsType(source, R.id.certificate_TV, "field 'certificateTV'", TextView.class);
    target.slSelectCertificate = Utils.findRequiredViewAsType(source, R.id.sl_select_certificate, "field 'slSelectCertificate'", ShadowLayout.class);
    // The certificate row is both the field chooseCertificateLL and the trigger for
    // chooseCertificate_LL.
    view = Utils.findRequiredView(source, R.id.chooseCertificate_LL, "field 'chooseCertificateLL' and method 'chooseCertificate_LL'");
    target.chooseCertificateLL = Utils.castView(view, R.id.chooseCertificate_LL, "field 'chooseCertificateLL'", LinearLayout.class);
    chooseCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCertificate_LL();
      }
    });
    target.platformTV = Utils.findRequiredViewAsType(source, R.id.platform_TV, "field 'platformTV'", TextView.class);
    // The platform row is both the field choosePlatformLL and the trigger for choose_platform_LL.
    view = Utils.findRequiredView(source, R.id.choose_platform_LL, "field 'choosePlatformLL' and method 'choose_platform_LL'");
    target.choosePlatformLL = Utils.castView(view, R.id.choose_platform_LL, "field 'choosePlatformLL'", LinearLayout.class);
    choosePlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_platform_LL();
      }
    });
    // The remarks text uses id _tv_order_remarks, which is a different view from the clickable
    // ll_order_remarks row bound further down.
    target.TvOrderRemarks = Utils.findRequiredViewAsType(source, R.id._tv_order_remarks, "field 'TvOrderRemarks'", TextView.class);
    // Both price views must be DINProMediumTextView in the layout, or the typed lookup fails.
    target.priceItemTV = Utils.findRequiredViewAsType(source, R.id.price_item_TV, "field 'priceItemTV'", DINProMediumTextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price_TV, "field 'priceTV'", DINProMediumTextView.class);
    // The pay button's field and click method share the name btn_go_pay.
    view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'btn_go_pay' and method 'btn_go_pay'");
    target.btn_go_pay = Utils.castView(view, R.id.btn_go_pay, "field 'btn_go_pay'", Button.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_go_pay();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    // The remarks row has no field; it is looked up only to attach ll_order_remarks.
    view = Utils.findRequiredView(source, R.id.ll_order_remarks, "method 'll_order_remarks'");
    orderRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_order_remarks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views.
    target.tvTakeGoodsName = null;
    target.tvTakeGoodsPhone = null;
    target.tvTakeGoodsAddress = null;
    target.llHasAddress = null;
    target.tvNoAddress = null;
    target.llAddressContent = null;
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvGoodsDescribe = null;
    target.llGoldContent = null;
    target.slSupportCertificate = null;
    target.certificateTV = null;
    target.slSelectCertificate = null;
    target.chooseCertificateLL = null;
    target.platformTV = null;
    target.choosePlatformLL = null;
    target.TvOrderRemarks = null;
    target.priceItemTV = null;
    target.priceTV = null;
    target.btn_go_pay = null;
    target.loadingLayout = null;
    target.refreshLayout = null;

    // The five kept views are never null here, because the constructor would have thrown had any
    // lookup failed; each loses its listener and then its reference.
    chooseCertificateView.setOnClickListener(null);
    chooseCertificateView = null;
    choosePlatformView.setOnClickListener(null);
    choosePlatformView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    addressContentView.setOnClickListener(null);
    addressContentView = null;
    orderRemarksView.setOnClickListener(null);
    orderRemarksView = null;
  }
}
