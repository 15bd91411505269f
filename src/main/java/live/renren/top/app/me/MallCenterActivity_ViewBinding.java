package live.renren.top.app.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * Binds MallCenterActivity's views and click handlers, written in the form ButterKnife's compiler gives.
 */
public class MallCenterActivity_ViewBinding implements Unbinder {
  private MallCenterActivity target;

  private View view0_0;

  private View view1_0;

  private View view2_0;

  private View view3_0;

  private View view4_0;

  private View view4_1;

  private View view4_2;

  private View view5_0;

  @UiThread
  public MallCenterActivity_ViewBinding(final MallCenterActivity target, View source) {
    this.target = target;

    target.title_FL = Utils.findRequiredViewAsType(source, R.id.title_FL, "field 'title_FL'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.topContent = Utils.findRequiredViewAsType(source, R.id.topContent, "field 'topContent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.loadingLayout2 = Utils.findRequiredViewAsType(source, R.id.loadingLayout2, "field 'loadingLayout2'", LoadingLayout.class);
    target.fliter_IV = Utils.findRequiredViewAsType(source, R.id.fliter_IV, "field 'fliter_IV'", ImageView.class);
    target.price_TV = Utils.findRequiredViewAsType(source, R.id.price_TV, "field 'price_TV'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.title_content_LL = Utils.findRequiredViewAsType(source, R.id.title_content_LL, "field 'title_content_LL'", LinearLayout.class);
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTextView'", TextView.class);
    target.goldeCoinNum_TV = Utils.findRequiredViewAsType(source, R.id.goldeCoinNum_TV, "field 'goldeCoinNum_TV'", TextView.class);
    target.exchangeRecord_IB = Utils.findRequiredViewAsType(source, R.id.exchangeRecord_IB, "field 'exchangeRecord_IB'", TextView.class);
    target.login_TV = Utils.findRequiredViewAsType(source, R.id.login_TV, "field 'login_TV'", TextView.class);
    target.bannerText_LL = Utils.findRequiredViewAsType(source, R.id.bannerText_LL, "field 'bannerText_LL'", LinearLayout.class);
    target.userWelcome_TV = Utils.findRequiredViewAsType(source, R.id.userWelcome_TV, "field 'userWelcome_TV'", TextView.class);
    target.golde_LL = Utils.findRequiredViewAsType(source, R.id.golde_LL, "field 'golde_LL'", LinearLayout.class);
    view0_0 = Utils.findRequiredView(source, R.id.backImageButton, "method 'back'");
    view0_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view1_0 = Utils.findRequiredView(source, R.id.tv_function, "method 'customerService'");
    view1_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerService();
      }
    });
    view2_0 = Utils.findRequiredView(source, R.id.exchangeRecord_IB, "method 'exchangeRecord_IB'");
    view2_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeRecord_IB();
      }
    });
    view3_0 = Utils.findRequiredView(source, R.id.fliter_LL, "method 'fliter_LL'");
    view3_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fliter_LL();
      }
    });
    view4_0 = Utils.findRequiredView(source, 2131298316, "method 'gotoLogin'");
    view4_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    view4_1 = Utils.findRequiredView(source, 2131296338, "method 'gotoLogin'");
    view4_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    view4_2 = Utils.findRequiredView(source, 2131297917, "method 'gotoLogin'");
    view4_2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    view5_0 = Utils.findRequiredView(source, R.id.mallBanner, "method 'mallBanner'");
    view5_0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mallBanner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_FL = null;
    target.appbar = null;
    target.topContent = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingLayout = null;
    target.loadingLayout2 = null;
    target.fliter_IV = null;
    target.price_TV = null;
    target.nestedScrollView = null;
    target.title_content_LL = null;
    target.portraitImageView = null;
    target.accountTextView = null;
    target.goldeCoinNum_TV = null;
    target.exchangeRecord_IB = null;
    target.login_TV = null;
    target.bannerText_LL = null;
    target.userWelcome_TV = null;
    target.golde_LL = null;
    view0_0.setOnClickListener(null);
    view0_0 = null;
    view1_0.setOnClickListener(null);
    view1_0 = null;
    view2_0.setOnClickListener(null);
    view2_0 = null;
    view3_0.setOnClickListener(null);
    view3_0 = null;
    view4_0.setOnClickListener(null);
    view4_0 = null;
    view4_1.setOnClickListener(null);
    view4_1 = null;
    view4_2.setOnClickListener(null);
    view4_2 = null;
    view5_0.setOnClickListener(null);
    view5_0 = null;
  }
}
