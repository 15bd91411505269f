package live.renren.top.app.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * Binds ExchangeDetailActivity's views and click handlers, written in the form ButterKnife's compiler gives.
 */
public class ExchangeDetailActivity_ViewBinding implements Unbinder {
  private ExchangeDetailActivity target;

  private View view0_0;

  private View view1_0;

  private View view2_0;

  private View view3_0;

  @UiThread
  public ExchangeDetailActivity_ViewBinding(final ExchangeDetailActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.buyButton = Utils.findRequiredViewAsType(source, R.id.buyButton, "field 'buyButton'", Button.class);
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
    target.goodsName_TV = Utils.findRequiredViewAsType(source, R.id.goodsName_TV, "field 'goodsName_TV'", TextView.class);
    target.goodsDetial_TV = Utils.findRequiredViewAsType(source, R.id.goodsDetial_TV, "field 'goodsDetial_TV'", TextView.class);
    target.price_TV = Utils.findRequiredViewAsType(source, R.id.price_TV, "field 'price_TV'", TextView.class);
    target.choose_platform_LL = Utils.findRequiredViewAsType(source, R.id.choose_platform_LL, "field 'choose_platform_LL'", LinearLayout.class);
    target.choose_address_LL = Utils.findRequiredViewAsType(source, R.id.choose_address_LL, "field 'choose_address_LL'", LinearLayout.class);
    target.address_TV = Utils.findRequiredViewAsType(source, R.id.address_TV, "field 'address_TV'", TextView.class);
    target.platform_TV = Utils.findRequiredViewAsType(source, R.id.platform_TV, "field 'platform_TV'", TextView.class);
    target.exchange_detail_explain_TV = Utils.findRequiredViewAsType(source, R.id.exchange_detail_explain_TV, "field 'exchange_detail_explain_TV'", TextView.class);
    target.ll_choose_content = Utils.findRequiredViewAsType(source, R.id.ll_choose_content, "field 'll_choose_content'", LinearLayout.class);
    target.chooseCertificate_LL = Utils.findRequiredViewAsType(source, R.id.chooseCertificate_LL, "field 'chooseCertificate_LL'", LinearLayout.class);
    target.certificate_TV = Utils.findRequiredViewAsType(source, R.id.certificate_TV, "field 'certificate_TV'", TextView.class);
    target.support_gold_LL = Utils.findRequiredViewAsType(source, R.id.support_gold_LL, "field 'support_gold_LL'", LinearLayout.class);
    target.support_certificate_LL = Utils.findRequiredViewAsType(source, R.id.support_certificate_LL, "field 'support_certificate_LL'", LinearLayout.class);
    view0_0 = Utils.findRequiredView(source, R.id.buyButton, "method 'buy'");
    view0_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    view1_0 = Utils.findRequiredView(source, R.id.chooseCertificate_LL, "method 'chooseCertificate_LL'");
    view1_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCertificate_LL();
      }
    });
    view2_0 = Utils.findRequiredView(source, R.id.choose_address_LL, "method 'choose_address_LL'");
    view2_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_address_LL();
      }
    });
    view3_0 = Utils.findRequiredView(source, R.id.choose_platform_LL, "method 'choose_platform_LL'");
    view3_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_platform_LL();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.buyButton = null;
    target.goodsPic = null;
    target.goodsName_TV = null;
    target.goodsDetial_TV = null;
    target.price_TV = null;
    target.choose_platform_LL = null;
    target.choose_address_LL = null;
    target.address_TV = null;
    target.platform_TV = null;
    target.exchange_detail_explain_TV = null;
    target.ll_choose_content = null;
    target.chooseCertificate_LL = null;
    target.certificate_TV = null;
    target.support_gold_LL = null;
    target.support_certificate_LL = null;
    view0_0.setOnClickListener(null);
    view0_0 = null;
    view1_0.setOnClickListener(null);
    view1_0 = null;
    view2_0.setOnClickListener(null);
    view2_0 = null;
    view3_0.setOnClickListener(null);
    view3_0 = null;
  }
}
