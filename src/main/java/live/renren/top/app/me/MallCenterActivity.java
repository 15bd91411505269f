/*
 * Shows an exchange-mall screen with a user header (avatar, name, greeting, coin balance), a
 * rotating banner text and a paged, price-sortable list of shop items loaded from the server.
 * afterViews wires the adapter and the refresh, load-more, retry and scroll listeners. Every path
 * then sets the shared fields page, sort and needLoading before calling getShopList, the single
 * loader. A successful response refreshes the header according to login state and either replaces
 * the list (page 0) or appends to it. A Handler loop keeps scrolling the banner text until
 * onDestroy clears it.
 */
package live.renren.top.app.me;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.ShopInfo;
import live.renren.top.kit.bean.ShopItem;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.utils.TextViewUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

public class MallCenterActivity extends RRActivity implements View.OnClickListener {

    String TAG = getClass().getSimpleName();
    @BindView(R.id.title_FL) RelativeLayout title_FL;
    @BindView(R.id.appbar) AppBarLayout appbar;
    @BindView(R.id.topContent) RelativeLayout topContent;
    @BindView(R.id.refreshLayout) MySmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter once in afterViews; it is only mutated in place and
     * followed by notify calls, so the adapter keeps seeing the same instance.
     */
    private List<CommData> dataList;
    MallListAdapter adapter;
    /**
     * Zero-based index of the next page to request; reset to 0 by pull-refresh, retry, sort
     * change, login and onResume, and advanced only in onUiSuccess when a response carries items.
     */
    int page = 0;
    @BindView(R.id.loadingLayout) LoadingLayout loadingLayout;
    @BindView(R.id.loadingLayout2) LoadingLayout loadingLayout2;
    Handler handler = new Handler();
    //排序 0为默认 1为升序 2为降序
    int sort = 0;
    @BindView(R.id.fliter_IV) ImageView fliter_IV;
    @BindView(R.id.price_TV) TextView price_TV;
    @BindView(R.id.nestedScrollView) NestedScrollView nestedScrollView;
    @BindView(R.id.title_content_LL) LinearLayout title_content_LL;
    /**
     * When true and page is 0, getShopList shows the full-screen loading state; callers set it
     * before each call, false for reloads that should stay visible in place.
     */
    boolean needLoading = true;
    boolean isHide = false;
    @BindView(R.id.portraitImageView) ImageView portraitImageView;
    @BindView(R.id.accountTextView) TextView accountTextView;
    @BindView(R.id.goldeCoinNum_TV) TextView goldeCoinNum_TV;
    @BindView(R.id.exchangeRecord_IB) TextView exchangeRecord_IB;
    private ShopInfo shopInfo;
    @BindView(R.id.login_TV) TextView login_TV;
    @BindView(R.id.bannerText_LL) LinearLayout bannerText_LL;
    /**
     * Scroll distance in pixels (50dp) over which the title bar fades from fully transparent to
     * opaque.
     */
    int transHeight = 0;
    @BindView(R.id.userWelcome_TV) TextView userWelcome_TV;
    @BindView(R.id.golde_LL) LinearLayout golde_LL;
    /**
     * False until the first page-0 success; that first success hides the title bar so the header
     * starts with white status text.
     */
    boolean dataReady = false;

    @Override
    public int getViewId() {
        return R.layout.activity_mall_center;
    }

    @Override
    public void afterViews() {
        accountTextView.setMaxWidth(UIUtils.getResource().getDimensionPixelSize(R.dimen.mallcenter_userName_max_width));
        commTitle.init(UIUtils.getString(R.string.exchange_mall), "",  "", R.drawable.ic_user_customer_service, this);
        // The status bar height is converted to dip and applied as top padding to both title
        // containers so their content sits below the status bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        UIUtils.setPadding(getContext(), title_FL, 0, UIUtils.px2dip(statusBarHeight), 0, 0);
        UIUtils.setPadding(getContext(), title_content_LL, 0, UIUtils.px2dip(statusBarHeight), 0, 0);
        topContent.requestLayout();

        dataList = new ArrayList<>();
        adapter = new MallListAdapter(this);
        adapter.setData(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Both the whole row and its buy button open the goods detail screen, passing the clicked
        // item as the Parcelable extra "data"; the cast expects the clicked entry to be a
        // ShopItem.
        adapter.setOnItemClickListener(R.id.item_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data) {
                ShopItem shopItem = (ShopItem) data;
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", shopItem);
                startClass(UIUtils.getString(R.string.GoodsDetailActivity), null, true, bundle);
            }
        });

        adapter.setOnItemClickListener(R.id.buy_Button, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data) {
                ShopItem shopItem = (ShopItem) data;
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", shopItem);
                startClass(UIUtils.getString(R.string.GoodsDetailActivity), null, true, bundle);
            }
        });

        // Retry from the error view restarts at page 0 with the full-screen loading state.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                needLoading = true;
                getShopList();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 0;
                needLoading = true;
                getShopList();
            }
        });
        // Load-more leaves page untouched, so the next page after the last non-empty response is
        // requested.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                needLoading = false;
                getShopList();
            }
        });

        startBannerTextAnimate();

        title_content_LL.setVisibility(View.VISIBLE);
        transHeight = CommonUtils.dip2px(this, 50);

        // Only the initial visual state is set here; the first request is issued by onResume,
        // which also calls getShopList, while this loading view stays up.
        loadingLayout.showLoading();
        sort = 0;
        fliter_IV.setImageResource(R.drawable.ic_user_mall_fliter_default);
        price_TV.setTextColor(UIUtils.getColor(R.color.color_gray7));

        setScrollListener();

        setBlackText();
        sort = 0;
        needLoading = true;
        page = 0;
        TextViewUtil.registHandleTextViewEllipsis(accountTextView);
    }

    @OnClick(R.id.backImageButton)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_function)
    void customerService() {
        AppService.Instance().customerService(this,1,0);
    }

    @OnClick(R.id.exchangeRecord_IB)
    void exchangeRecord_IB() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        checkLogin(R.string.ExchangeRecordsActivity);
    }

    /**
     * Each tap cycles sort 0 → 1 → 2 → 0 (default, ascending, descending) and updates the icon and
     * label color. The list is cleared at once and reloaded from page 0 behind a dialog instead of
     * the full-screen loader.
     */
    @OnClick(R.id.fliter_LL)
    void fliter_LL() {
        switch (sort) {
            case 0:
                sort = 1;
                fliter_IV.setImageResource(R.drawable.ic_user_mall_fliter_positive);
                price_TV.setTextColor(UIUtils.getColor(R.color.color_txt_3));
                break;
            case 1:
                sort = 2;
                fliter_IV.setImageResource(R.drawable.ic_user_mall_fliter_inverted);
                price_TV.setTextColor(UIUtils.getColor(R.color.color_txt_3));
                break;
            case 2:
                sort = 0;
                fliter_IV.setImageResource(R.drawable.ic_user_mall_fliter_default);
                price_TV.setTextColor(UIUtils.getColor(R.color.color_gray7));
                break;
        }
        page = 0;
        needLoading = false;
        showDialog();

        dataList.clear();
        adapter.notifyDataSetChanged();
        getShopList();
    }

    private void getShopList() {
        // Full-screen loading appears only for a page-0 request that was asked for with
        // needLoading and is not already shown by a pull-refresh or load-more gesture; any running
        // refresh animation is stopped.
        if (page == 0 && needLoading
                && refreshLayout.getState() != RefreshState.Refreshing
                && refreshLayout.getState() != RefreshState.Loading) {
            title_content_LL.setVisibility(View.VISIBLE);
            loadingLayout.showLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // The page is captured so both callbacks act on the page that was actually sent, even if
        // page changes before the response arrives.
        final int requestPage = page;
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("page_size", "18");
        params.put("sort", sort + "");
        // Page size is fixed at 18, and the sort value is sent as its digit 0, 1 or 2.
        AppService.Instance().commonGetRequest(AppService.URL_getShopList, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int statusCode, String msg) {
                closeDialog();

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed first page replaces the screen with the error view and turns on pure
                // scroll mode; a failed later page keeps the list and only shows the message.
                if (requestPage == 0) {
                    title_content_LL.setVisibility(View.VISIBLE);
                    loadingLayout.showError();
                    refreshLayout.setEnablePureScrollMode(true);
                    setBlackText();
                } else {
                    toast(msg);
                }
            }

            @Override
            public void onUiSuccess(Object object) {
                loadingLayout.showContent();
                closeDialog();

                // The header is rebuilt on every successful response, so it follows login changes
                // picked up by the reload in loginSuccessEvent or onResume.
                shopInfo = HandlerJsonUtils.handlerJson(object.toString(), ShopInfo.class);
                ArrayList<ShopItem> list = shopInfo.getShop_list();

                if (isLogin()) {
                    GlideUtil.loadCircleImage(SPUtil.getUserPhoto(), portraitImageView, R.drawable.ic_default_header);
                    accountTextView.setText(SPUtil.getNickName());
                    // With language 1 the greeting is hidden; otherwise getTime maps the server
                    // status to a greeting, e.g. status 2 shows "，" + good_noon + "！".
                    if (MyApp.language == 1){
                        userWelcome_TV.setVisibility(View.GONE);
                    }else{
                        userWelcome_TV.setVisibility(View.VISIBLE);
                        userWelcome_TV.setText("，" + getTime(shopInfo.getStatus()) + "！");
                    }
                    login_TV.setVisibility(View.GONE);
                    golde_LL.setVisibility(View.VISIBLE);
                    // The balance is stored so onResume can show it before the next response
                    // arrives.
                    SPUtil.setUserCoinNum(shopInfo.getCoin_num());
                    goldeCoinNum_TV.setText(shopInfo.getCoin_num() + "");
                } else {
                    portraitImageView.setImageResource(R.drawable.ic_default_header);
                    accountTextView.setText(getString(R.string.login_and_regist));
                    userWelcome_TV.setVisibility(View.GONE);
                    login_TV.setVisibility(View.VISIBLE);
                    golde_LL.setVisibility(View.GONE);
                }

                if (requestPage == 0) {
                    refreshLayout.finishRefresh();
                    dataList.clear();
                    // An empty first page shows the empty view centered by topMargin = (refresh
                    // height − 492dp) / 2; e.g. 1500px height and 492dp = 1476px at 3x density
                    // gives 12px.
                    if (list.size() < 1) {
                        loadingLayout2.showEmpty();
                        refreshLayout.setDataContent(false);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) loadingLayout2.getLayoutParams();
                        lp.topMargin = (refreshLayout.getHeight() - UIUtils.dip2px(492)) / 2;
                        loadingLayout2.setLayoutParams(lp);
                    } else {
                        refreshLayout.setDataContent(true);
                        loadingLayout2.showContent();
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) loadingLayout2.getLayoutParams();
                        lp.topMargin = 0;
                        loadingLayout2.setLayoutParams(lp);
                    }
                    // Only on the very first success is the title bar hidden; later page-0 reloads
                    // keep whatever visibility scrolling left, and the status text color follows
                    // it.
                    if (!dataReady){
                        title_content_LL.setVisibility(View.GONE);
                    }
                    if (title_content_LL.getVisibility() == View.VISIBLE){
                        setBlackText();
                    } else {
                        setWhiteText();
                    }
                    dataReady = true;
                    openRefresh(refreshLayout, loadingLayout2);
                } else {
                    // An empty later page appends a 10-high blank spacer row and marks the end of
                    // data so load-more stops.
                    if (list.size() < 1) {
                        BlankItemData blankItemData = new BlankItemData();
                        blankItemData.setHeight(10);
                        dataList.add(blankItemData);
                        adapter.notifyItemInserted(dataList.size() - 1);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }

                // The page advances only when items arrived, e.g. requestPage 2 with 18 items
                // makes page 3; an empty page leaves page unchanged.
                if (list.size() > 0) {
                    page = requestPage + 1;
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void setScrollListener() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha is scroll offset over transHeight: with transHeight 150px, scrollY 75
                // gives 0.5, scrollY 300 gives 2 and is clamped to 1. At exactly 0 the bar is
                // hidden and the status text turns white; any other offset shows it with black
                // text.
                float alpha = scrollY / (transHeight * 1.0f);
                if (alpha == 0){
                    title_content_LL.setVisibility(View.GONE);
                } else {
                    title_content_LL.setVisibility(View.VISIBLE);
                }
                if (alpha <= 1) {
                    title_content_LL.setAlpha(alpha);
                } else {
                    title_content_LL.setAlpha(1);
                }
                if (title_content_LL.getVisibility() == View.VISIBLE){
                    setBlackText();
                } else {
                    setWhiteText();
                }
            }
        });

    }

    @OnClick({2131298316, 2131296338, 2131297917})
    void gotoLogin(){
        checkLogin();
    }

    /**
     * Maps the server status 1–4 to morning, noon, afternoon and night greetings; any other value
     * returns an empty string.
     */
    String getTime(int call) {
        String greetings = "";
        switch (call) {
            case 1:
                greetings = UIUtils.getString(R.string.good_morning);
                break;
            case 2:
                greetings = UIUtils.getString(R.string.good_noon);
                break;
            case 3:
                greetings = UIUtils.getString(R.string.good_afternoon);
                break;
            case 4:
                greetings = UIUtils.getString(R.string.good_night);
                break;
        }
        return greetings;
    }

    /**
     * After login, page 0 is reloaded without the full-screen loader so the header switches to the
     * user's name, greeting and coins.
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        super.loginSuccessEvent(event);
        page = 0;
        needLoading = false;
        getShopList();
    }

    @OnClick(R.id.mallBanner)
    void mallBanner(){
        if (CommonUtils.isFastClick()) {
            return;
        }
        startClass(R.string.TaskCenterActivity);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * Click listener passed to commTitle.init; only its function button is handled, routing to the
     * customer-service action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_function:
                customerService();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending callback stops the self-reposting banner runnable once the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        hintStatusBar();
        // Before any data has loaded the status text is black; afterwards it follows the title
        // bar's visibility, matching the scroll listener's rule.
        if (shopInfo == null){
            setBlackText();
        } else {
            if (title_content_LL.getVisibility() == View.VISIBLE){
                setBlackText();
            } else {
                setWhiteText();
            }
        }
        // The cached balance is shown immediately, then page 0 is reloaded silently on every
        // resume, which also serves as the first load.
        goldeCoinNum_TV.setText(SPUtil.getUserCoinNum() + "");
        page = 0;
        needLoading = false;
        getShopList();
    }

    /**
     * Every 3500 ms (3000 ms pause plus a 500 ms animation) the banner text's topMargin slides
     * 20dp further up. When the animated value reaches −60dp it snaps back to 0, so margins run 0,
     * −20, −40, then wrap.
     */
    void startBannerTextAnimate() {
        int height = 60;
        int step = 20;
        int time = 500;
        final int maxTopMargin = UIUtils.dip2px(-height);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each run animates from the current margin to 20dp less, so every step starts
                // from where the previous one, or the wrap to 0, left off.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(((LinearLayout.LayoutParams) bannerText_LL.getLayoutParams()).topMargin, ((LinearLayout.LayoutParams) bannerText_LL.getLayoutParams()).topMargin - UIUtils.dip2px(step));
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        if (value <= maxTopMargin) {
                            ((LinearLayout.LayoutParams) bannerText_LL.getLayoutParams()).topMargin = 0;
                        } else {
                            ((LinearLayout.LayoutParams) bannerText_LL.getLayoutParams()).topMargin = value;
                        }
                        bannerText_LL.requestLayout();
                    }
                });
                valueAnimator.setDuration(time);
                valueAnimator.start();
                // The runnable reposts itself through the same handler, keeping the loop going
                // until onDestroy removes it.
                handler.postDelayed(this, 3000 + time);
            }
        };
        handler.postDelayed(runnable, 3000 + time);
    }
}
