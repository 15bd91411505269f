package live.renren.top.app.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.DataCollectionAdapter;
import live.renren.top.app.adapter.DataRecentAdapter;
import live.renren.top.app.adapter.EditSortTouchHelperCallBack;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.utils.EventCollectUtil;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.CollectCallbackData;
import live.renren.top.kit.bean.CollectionData;
import live.renren.top.kit.bean.DataCategoryBean;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.RecentData;
import live.renren.top.kit.events.MainTabCheckEvent;
import live.renren.top.kit.events.ReserveStatusEvent;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Binds the views of DataFragment (written like ButterKnife's generated bindings).
 */
public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;


  @UiThread
  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.topCover_View = Utils.findRequiredView(source, R.id.topCover_View, "field 'topCover_View'");
    target.topContent_LL = Utils.findRequiredView(source, R.id.topContent_LL, "field 'topContent_LL'");
    target.rgRecentCollection = Utils.findRequiredViewAsType(source, R.id.rgRecentCollection, "field 'rgRecentCollection'", RadioGroup.class);
    target.rvRecent = Utils.findRequiredViewAsType(source, R.id.rvRecent, "field 'rvRecent'", RecyclerView.class);
    target.rbRecent = Utils.findRequiredViewAsType(source, R.id.rbRecent, "field 'rbRecent'", RadioButton.class);
    target.tvLongPressDragSort = Utils.findRequiredViewAsType(source, R.id.tvLongPressDragSort, "field 'tvLongPressDragSort'", TextView.class);
    target.tvEditComplete = Utils.findRequiredViewAsType(source, R.id.tvEditComplete, "field 'tvEditComplete'", TextView.class);
    target.rvCollection = Utils.findRequiredViewAsType(source, R.id.rvCollection, "field 'rvCollection'", RecyclerView.class);
    target.groupCollection = Utils.findRequiredViewAsType(source, R.id.groupCollection, "field 'groupCollection'", Group.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.loadingAll = Utils.findRequiredViewAsType(source, R.id.loadingAll, "field 'loadingAll'", LoadingLayout.class);
    target.loadingLayoutRecent = Utils.findRequiredViewAsType(source, R.id.loadingLayoutRecent, "field 'loadingLayoutRecent'", LoadingLayout.class);
    target.loadingLayoutCollection = Utils.findRequiredViewAsType(source, R.id.loadingLayoutCollection, "field 'loadingLayoutCollection'", LoadingLayout.class);
    target.loadingCate = Utils.findRequiredViewAsType(source, R.id.loadingCate, "field 'loadingCate'", LoadingLayout.class);
    target.top_View = Utils.findRequiredViewAsType(source, R.id.top_View, "field 'top_View'", MySmartRefreshLayout.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.ivPutAway = Utils.findRequiredViewAsType(source, R.id.ivPutAway, "field 'ivPutAway'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.topCover_View = null;
    target.topContent_LL = null;
    target.rgRecentCollection = null;
    target.rvRecent = null;
    target.rbRecent = null;
    target.tvLongPressDragSort = null;
    target.tvEditComplete = null;
    target.rvCollection = null;
    target.groupCollection = null;
    target.nestedScrollView = null;
    target.loadingAll = null;
    target.loadingLayoutRecent = null;
    target.loadingLayoutCollection = null;
    target.loadingCate = null;
    target.top_View = null;
    target.llTopView = null;
    target.coordinatorLayout = null;
    target.ivPutAway = null;
    target.indicator = null;
    target.viewPager = null;
  }
}
