/*
 * Runs a sports data page whose top area toggles between a grid of recent matches and a grid of
 * the user's collected events, and whose lower area is a category tab strip over a ViewPager
 * holding one child page per category. afterViews wires every view, then loadData fetches recent
 * matches, the collection and, if none are loaded yet, the categories. Pull-to-refresh, retry
 * buttons, resume, login, token timeout and main-tab events repeat parts of that load. Collection
 * editing uses three shared lists: the live list, which the adapter and drag callback also hold; a
 * list of items deleted during editing; and a snapshot taken when editing starts. The order check
 * against that snapshot decides whether the new list is uploaded. The app bar's scroll offset
 * drives the cover fade, the collapse button and the parent fragment's header.
 */
package live.renren.top.app.main;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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

import butterknife.BindView;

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
 * Registers itself as the retry listener of the recent-matches loading layout through onClick, and
 * as a reservation-status callback that reposts each event it receives.
 */
public class DataFragment extends PageBaseFragment implements View.OnClickListener, SucceedCallBackListener<ReserveStatusEvent> {

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.topCover_View)
    View topCover_View;

    @BindView(R.id.topContent_LL)
    View topContent_LL;

    @BindView(R.id.rgRecentCollection)
    RadioGroup rgRecentCollection;

    @BindView(R.id.rvRecent)
    RecyclerView rvRecent;

    @BindView(R.id.rbRecent)
    RadioButton rbRecent;

    @BindView(R.id.tvLongPressDragSort)
    TextView tvLongPressDragSort;

    @BindView(R.id.tvEditComplete)
    TextView tvEditComplete;

    @BindView(R.id.rvCollection)
    RecyclerView rvCollection;

    @BindView(R.id.groupCollection)
    Group groupCollection;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.loadingAll)
    LoadingLayout loadingAll;

    @BindView(R.id.loadingLayoutRecent)
    LoadingLayout loadingLayoutRecent;

    @BindView(R.id.loadingLayoutCollection)
    LoadingLayout loadingLayoutCollection;

    @BindView(R.id.loadingCate)
    LoadingLayout loadingCate;

    @BindView(R.id.top_View)
    MySmartRefreshLayout top_View;

    @BindView(R.id.ll_topView)
    LinearLayout llTopView;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;


    @BindView(R.id.ivPutAway)
    ImageView ivPutAway;

    @BindView(R.id.indicator)
    MagicIndicator indicator;

    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;

    /**
     * Holds one child page per category. The same list object is handed to pagerBaseAdapter, so
     * initFragment clears and refills it in place and the adapter sees the new pages after
     * notifyDataSetChanged.
     */
    private List<PageBaseFragment> fragmentList = new ArrayList<>();

    /**
     * Read from the "sport_id" argument and sent with every request and to each child page; the
     * values "1" and "2" also pick the default category tab.
     */
    private String sportId;


    private DataRecentAdapter dataRecentAdapter;
    private DataCollectionAdapter dataCollectionAdapter;
    /**
     * Built over collectionDataList, so drags reorder the same list that is displayed and later
     * uploaded.
     */
    private EditSortTouchHelperCallBack editSortTouchHelperCallBack;
    private ItemTouchHelper itemTouchHelper;
    private PagerBaseAdapter pagerBaseAdapter;
    private CommonNavigator commonNavigator;

    /**
     * Drives handleTopCoverClick's expand animation; isAnimatorExecuting blocks a second start
     * until the running animation reaches offset 0.
     */
    private ValueAnimator valueAnimatorReset;
    private AppBarLayout.Behavior behavior;
    private boolean isAnimatorExecuting;
    /**
     * Set true in onPause and false in afterViews and onDestroy, so onResume reloads the
     * collection only when the fragment comes back after a pause.
     */
    private boolean isNotExcuteOnCreate;

    /**
     * Replaced with a newly parsed list on each successful category load rather than filled in
     * place; the navigator adapter reads this field on every call, so it sees the new list.
     */
    private List<DataCategoryBean> categoryList = new ArrayList<>();

    /**
     * The displayed collection, in display order; edits and drags change it directly.
     */
    private ArrayList<CollectionData> collectionDataList = new ArrayList<>();
    /**
     * Items deleted while editing. Leaving edit mode without a successful upload appends them back
     * to collectionDataList.
     */
    private ArrayList<CollectionData> removeCollectionDataList = new ArrayList<>();
    /**
     * Snapshot taken when the edit button is pressed, compared by event id when editing completes.
     */
    private ArrayList<CollectionData> tempCollectionList = new ArrayList<>();

    MainDataFragment mainDataFragment;

    private List<RecentData> recentDataList = new ArrayList<>();

    /**
     * checkIndex is 0 while the recent grid is shown and 1 while the collection grid is shown.
     * firstSelectReady makes the default tab selection happen only once. onShow is true while the
     * main data tab is the selected main tab.
     */
    int verticalOffset = 0;
    int checkIndex = 0;
    boolean firstSelectReady = false;
    boolean onShow = false;

    @Override
    public int getViewId() {
        return R.layout.fragment_data;
    }

    /**
     * Builds the tab strip from categoryList, binds it to the ViewPager and installs the pager
     * adapter over fragmentList; the tabs and pages stay empty until loadCategoryData fills them.
     */
    private void initCategory() {
        loadingLayoutRecent.setRetryListener(view -> loadCategoryData(false));

        commonNavigator = new CommonNavigator(requireContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                final SimplePagerTitleView backgroundChangedTitleView = new SimplePagerTitleView(context);
                backgroundChangedTitleView.setText(categoryList.get(index).getName());
                backgroundChangedTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                int padding = UIUtils.dip2px(9);
                backgroundChangedTitleView.setPadding(padding, 0, padding, 0);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                params.leftMargin = UIUtils.dip2px(10);
                params.gravity = Gravity.CENTER_VERTICAL;
                if (categoryList.size() - 1 == index) {
                    params.rightMargin = UIUtils.dip2px(10);
                }
                commonPagerTitleView.setContentView(backgroundChangedTitleView, params);

                // Selection only swaps the text colour and background; onEnter and onLeave are
                // empty, so nothing changes gradually during a swipe.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        backgroundChangedTitleView.setTextColor(Color.WHITE);
                        backgroundChangedTitleView.setBackgroundResource(R.drawable.shape_bottom_match_selected);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        backgroundChangedTitleView.setTextColor(ContextCompat.getColor(context, R.color.black_333));
                        backgroundChangedTitleView.setBackgroundResource(R.drawable.shape_bottom_match_unselected);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });

                backgroundChangedTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager, and ViewPagerHelper.bind then moves the
                        // strip's selection to match.
                        viewPager.setCurrentItem(index);

                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning no indicator means the selected tab is shown only by its background
                // drawable.
                return null;
            }
        });
        commonNavigator.setNeedSetTitleWidth(false);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
        pagerBaseAdapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CommonUtils.setInitFragmentData(fragmentList, position);
            }
        });
        viewPager.setAdapter(pagerBaseAdapter);
    }

    /**
     * Makes one DataBottomMatchFragment per category, passing the sport id under "sport_id" and
     * the category under "PARAM_DATA_CATEGORY". The list is cleared first, so a repeated load
     * replaces the pages instead of adding to them.
     */
    private void initFragment() {
        fragmentList.clear();
        for (int index = 0; index < categoryList.size(); index++) {
            DataCategoryBean categoryBean = categoryList.get(index);
            DataBottomMatchFragment dataBottomMatchFragment = new DataBottomMatchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("sport_id", sportId);
            bundle.putSerializable("PARAM_DATA_CATEGORY", categoryBean);
            dataBottomMatchFragment.setArguments(bundle);
            fragmentList.add(dataBottomMatchFragment);
        }
    }

    /**
     * Starts with the recent grid visible and the collection group hidden, which matches rbRecent
     * being checked later in afterViews.
     */
    private void initRecentAndCollection() {
        initRvRecent();
        initRvCollection();
        loadingLayoutRecent.setVisibility(View.VISIBLE);
        groupCollection.setVisibility(View.GONE);
        rgRecentCollection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to recent always leaves edit mode. Switching to the collection
                // reapplies the adapter's current edit state, so the edit and drag-hint labels
                // match it on this tab.
                switch (checkedId) {
                    case R.id.rbRecent:
                        checkIndex = 0;
                        loadingLayoutRecent.setVisibility(View.VISIBLE);
                        groupCollection.setVisibility(View.GONE);
                        setEditMode(false);
                        break;
                    case R.id.rbCollection:
                        checkIndex = 1;
                        loadingLayoutRecent.setVisibility(View.GONE);
                        groupCollection.setVisibility(View.VISIBLE);
                        setEditMode(dataCollectionAdapter.getEditMode());
                        break;
                }
            }
        });
        tvEditComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's text stands for the state: while it reads "edit", editing is off.
                // Pressing it copies the current list into the snapshot before editing, so later
                // drags and deletions do not change the copy.
                if (tvEditComplete.getText().equals(requireContext().getResources().getString(R.string.edit))) {
                    tempCollectionList = new ArrayList<>(collectionDataList);
                    setEditMode(true);
                } else {
                    // only upload when the order or content of the collection changed
                    boolean isSame = true;
                    // Compares the lists position by position by event id. For example, a snapshot
                    // [A,B,C] against a current list [B,A,C] differs at index 0 and is uploaded. A
                    // deletion changes the size and is always uploaded. Two empty lists fail the
                    // size > 0 test and also count as changed.
                    if (tempCollectionList.size() == collectionDataList.size() && tempCollectionList.size() > 0) {
                        for (int i = 0; i < tempCollectionList.size(); i++) {
                            if (!tempCollectionList.get(i).getEvent_id().equals(collectionDataList.get(i).getEvent_id())) {
                                isSame = false;
                                break;
                            }
                        }
                    } else {
                        isSame = false;
                    }
                    if (!isSame) {
                        showDialog();
                        // Uploads the whole current list in its current order. On success, the
                        // deleted-items list is cleared before setEditMode(false) so those items
                        // are not appended back. On any other code, the fragment stays in edit
                        // mode and shows the server message.
                        EventCollectUtil.updateAll(sportId, collectionDataList, new SucceedCallBackListener<CollectCallbackData>() {
                            @Override
                            public void succeedCallBack(@Nullable CollectCallbackData result) {
                                closeDialog();
                                if (result.code == 1) {
                                    removeCollectionDataList.clear();
                                    setEditMode(false);
                                    toast(UIUtils.getString(R.string.edit_success));
                                    if (collectionDataList.size() == 0) {
                                        loadingLayoutCollection.showEmpty();
                                    }
                                } else {
                                    toast(result.msg);
                                }
                            }
                        });
                    } else {
                        setEditMode(false);
                    }
                }
            }
        });
    }

    /**
     * Shows the collection as a three-column grid whose drag gestures are handled by
     * ItemTouchHelper through the shared callback; the refresh layout is handed to that callback
     * as well.
     */
    private void initRvCollection() {
        dataCollectionAdapter = new DataCollectionAdapter(collectionDataList, requireContext());
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        rvCollection.setAdapter(dataCollectionAdapter);
        rvCollection.setLayoutManager(layoutManager);
        editSortTouchHelperCallBack = new EditSortTouchHelperCallBack(collectionDataList, dataCollectionAdapter, top_View);
        itemTouchHelper = new ItemTouchHelper(editSortTouchHelperCallBack);
        itemTouchHelper.attachToRecyclerView(rvCollection);

        dataCollectionAdapter.setOnAdapterClickListenner(new DataCollectionAdapter.OnAdapterClickListenner() {

            @Override
            public void clickAdapterView(int position, View v) {
                switch (v.getId()) {
                    case R.id.itemViewID: {
                        // Outside edit mode a tap opens the event's detail screen with its event
                        // id and the sport id; in edit mode a tap does nothing.
                        if (!dataCollectionAdapter.getEditMode()) {
                            Map<String, String> extra = new HashMap<>(2);
                            extra.put("event_id", String.valueOf(collectionDataList.get(position).getEvent_id()));
                            extra.put("sport_id", sportId);
                            startClass(R.string.EventDetailActivity, extra);
                        }
                    }
                    break;
                    case R.id.ivDelete:
                        // Deleting is local until editing completes: the item is kept in
                        // removeCollectionDataList and taken out of the live list. The range
                        // change rebinds the items after it so their positions update. For
                        // example, deleting position 1 of 5 leaves 4 items and rebinds the range
                        // (1, 3).
                        removeCollectionDataList.add(collectionDataList.get(position));
                        collectionDataList.remove(position);
                        dataCollectionAdapter.notifyItemRemoved(position);
                        dataCollectionAdapter.notifyItemRangeChanged(position, collectionDataList.size() - position);
                        break;
                }
            }

            @Override
            public void longClick(int position, View v) {
                // A long press enters edit mode only when it is not already on.
                if (tvEditComplete.getText().equals(requireContext().getResources().getString(R.string.edit))) {
                    setEditMode(true);
                }
            }

            @Override
            public void startStrag(int i, DataCollectionAdapter.MyViewHolder viewHolder) {

            }
        });

    }

    /**
     * Shows recent matches as a three-column grid; tapping one opens the same detail screen with
     * that match's event id and the sport id.
     */
    private void initRvRecent() {
        dataRecentAdapter = new DataRecentAdapter(recentDataList, requireContext());
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        rvRecent.setLayoutManager(layoutManager);
        rvRecent.setAdapter(dataRecentAdapter);
        dataRecentAdapter.setAdapterClickInterface(position -> {
            Map<String, String> extra = new HashMap<>(2);
            extra.put("event_id", String.valueOf(recentDataList.get(position).getEvent_id()));
            extra.put("sport_id", sportId);
            startClass(R.string.EventDetailActivity, extra);
        });
    }

    /**
     * With isRefresh false the category area shows its loading view. On failure it shows an error
     * centred in its frame, with nested scrolling turned off. If the recent section is also in
     * error, the whole page switches to its error view.
     */
    private void loadCategoryData(final boolean isRefresh) {
        if (!isRefresh) {
            loadingCate.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("sport_id", sportId);
        AppService.Instance().commonGetRequest(AppService.URL_DATA_CATEGORY, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                loadDone(isRefresh);
                loadingCate.showError();
                if (loadingLayoutRecent.isError()) {
                    loadingAll.showError();
                }
                nestedScrollView.setNestedScrollingEnabled(false);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadingCate.getLayoutParams();
                params.gravity = Gravity.CENTER;
                loadingCate.setLayoutParams(params);
            }

            @Override
            public void onUiSuccess(Object result) throws JSONException {
                loadDone(isRefresh);
                loadingCate.showContent();
                loadingAll.showContent();
                nestedScrollView.setNestedScrollingEnabled(true);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadingCate.getLayoutParams();
                params.gravity = 0;
                loadingCate.setLayoutParams(params);
                // The parsed list replaces the old one, and categories whose inner list is empty
                // are dropped. Removal goes through the iterator so the list can change while it
                // is being walked. The pages are rebuilt afterwards from what remains.
                categoryList = HandlerJsonUtils.handlerArray(result.toString(), DataCategoryBean.class);
                Iterator<DataCategoryBean> iterator = categoryList.iterator();
                while (iterator.hasNext()) {
                    DataCategoryBean bean = iterator.next();
                    if (CommonUtils.isListEmpty(bean.getList())) {
                        iterator.remove();
                    }
                }
                initFragment();
                if (categoryList != null && categoryList.size() > 0) {
                    commonNavigator.notifyDataSetChanged();
                    pagerBaseAdapter.notifyDataSetChanged();
                    // On the first successful load only, sport "1" selects the first category
                    // whose name contains the europe string, and sport "2" the first containing
                    // the america string. Any other sport, or no match, leaves the pager on its
                    // first page.
                    if (!firstSelectReady) {
                        for (int i = 0; i < categoryList.size(); i++) {
                            if ("1".equals(sportId)) {
                                if (!TextUtils.isEmpty(categoryList.get(i).getName()) && categoryList.get(i).getName().contains(UIUtils.getString(R.string.europe))) {
                                    viewPager.setCurrentItem(i);
                                    break;
                                }
                            } else if ("2".equals(sportId)) {
                                if (!TextUtils.isEmpty(categoryList.get(i).getName()) && categoryList.get(i).getName().contains(UIUtils.getString(R.string.america))) {
                                    viewPager.setCurrentItem(i);
                                    break;
                                }
                            }
                        }
                        firstSelectReady = true;
                    }
                } else {
                    // When no categories remain, scrolling is turned off and the empty state is
                    // centred, the same layout used for the error case.
                    nestedScrollView.setNestedScrollingEnabled(false);
                    loadingCate.showEmpty();
                    FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) loadingCate.getLayoutParams();
                    params2.gravity = Gravity.CENTER;
                    loadingCate.setLayoutParams(params2);
                }
            }
        });
    }

    @Override
    public void afterViews() {
        isReload = false;
        isNotExcuteOnCreate = false;
        Bundle bundle = getArguments();
        if (null != bundle) {
            sportId = bundle.getString("sport_id");
        }
        initRecentAndCollection();
        initCategory();
        resetAppbarLayout();
        loadingLayoutRecent.setRetryListener(this);
        // The parent fragment must be a MainDataFragment, or this cast throws; a null parent
        // leaves mainDataFragment null, and setTitleStyle then skips the parent's header update.
        mainDataFragment = (MainDataFragment) getParentFragment();
        appbar.removeOnOffsetChangedListener((appBarLayout, offset) -> setTitleStyle(appBarLayout, offset));
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Offsets are applied only while the fragment is both flagged visible and actually
                // visible, so scrolling that happens while the page is hidden does not touch the
                // shared header.
                if (isVisible && isVisible()) {
                    verticalOffset = new Integer(offset);
                    setTitleStyle(appBarLayout, offset);

                }
            }
        });
        appbar.bringToFront();
        top_View.setEnableRefresh(true);
        top_View.setEnableLoadMore(false);
        loadingLayoutCollection.showContent();
        // A pull reloads recent matches and the collection. Categories are reloaded only if their
        // last load failed, and with isRefresh true so no loading view replaces them.
        top_View.setOnRefreshListener(refreshLayout -> {
            getRecentDataFromNet(sportId, true);
            getCollectionData();
            if (loadingCate.isError()) {
                loadCategoryData(true);
            }
        });

        // size the pager to the measured fragment height minus the indicator bar
        view.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout so the fragment's height is known. For example, a measured
                // height of 1800px at density 3 gives 1800 − 141 = 1659px for the pager. A zero
                // height, before layout, leaves the pager unchanged.
                if (view.getMeasuredHeight() > 0) {
                    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                    layoutParams.height = view.getMeasuredHeight() - UIUtils.dip2px(47);
                    viewPager.requestLayout();
                }
            }
        });

        loadingLayoutRecent.setImageSize(UIUtils.dip2px(100));
        loadingLayoutRecent.setContentMargin(UIUtils.dip2px(40));
        loadingLayoutRecent.setAllBackground(R.color.color_pop_bg);

        loadingLayoutCollection.setImageSize(UIUtils.dip2px(100));
        loadingLayoutCollection.setContentMargin(UIUtils.dip2px(40));
        loadingLayoutCollection.setAllBackground(R.color.color_pop_bg);
        loadingLayoutCollection.setEmptyText(UIUtils.getString(R.string.you_dont_have_collctions_yet));

        // These retry listeners come after the earlier ones in this method and in initCategory.
        // Category retry passes true, so the category area keeps its current view while the
        // request runs.
        loadingCate.setRetryListener(view -> loadCategoryData(true));
        loadingLayoutRecent.setRetryListener(view -> getRecentDataFromNet(sportId, false));
        loadingLayoutCollection.setRetryListener(view -> getCollectionData());
        rbRecent.setChecked(true);
        loadingAll.setRetryListener(view -> loadData());
        // Without a network the whole page shows its error view at once; its retry runs loadData,
        // which checks the network again.
        if (!NetWorkUtils.isNetworkConnected()) {
            loadingAll.showError();
        }
    }

    /**
     * Keeps the app bar's CoordinatorLayout behaviour so handleTopCoverClick can move the bar
     * directly; the collapse button triggers that expand.
     */
    private void resetAppbarLayout() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        ivPutAway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleTopCoverClick();
            }
        });
    }

    /**
     * Does nothing once the fragment is detached or not added. Entering edit mode turns
     * pull-to-refresh off so drags are not taken as pulls, and shows the edit and drag-hint labels
     * only on the collection tab.
     */
    void setEditMode(boolean isEdit) {
        if (isAdded() && !isDetached()) {
            if (isEdit) {
                top_View.setEnableRefresh(false);
                if (checkIndex == 1) {
                    tvLongPressDragSort.setVisibility(View.VISIBLE);
                    tvEditComplete.setVisibility(View.VISIBLE);
                }
                tvEditComplete.setText(requireContext().getResources().getString(R.string.complete));
                tvEditComplete.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_txt_highlight));
                dataCollectionAdapter.setEditMode(isEdit);
                editSortTouchHelperCallBack.setDrag(true);
            } else {
                // Leaving edit mode appends any deleted items back to the end. For example,
                // [A,B,C] with B deleted becomes [A,C] with B held aside, and leaving without an
                // upload gives [A,C,B].
                if (!CommonUtils.isListEmpty(removeCollectionDataList)) {
                    collectionDataList.addAll(removeCollectionDataList);
                    removeCollectionDataList.clear();
                }
                top_View.setEnableRefresh(true);
                // Outside edit mode, the edit button and hint appear only on the collection tab,
                // and only when the collection has items.
                if (checkIndex == 1 && CommonUtils.ListNotNull(collectionDataList)) {
                    tvEditComplete.setVisibility(View.VISIBLE);
                    tvLongPressDragSort.setVisibility(View.VISIBLE);
                } else {
                    tvEditComplete.setVisibility(View.GONE);
                    tvLongPressDragSort.setVisibility(View.GONE);
                }
                tvEditComplete.setText(requireContext().getResources().getString(R.string.edit));
                tvEditComplete.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_txt_3));
                dataCollectionAdapter.setEditMode(isEdit);
                editSortTouchHelperCallBack.setDrag(false);
            }
        }
    }

    /**
     * Ends the refresh layout's current gesture: a refresh is finished and its no-more-data state
     * reset, otherwise a load-more is finished. Load-more and pure scroll mode stay off.
     */
    private void loadDone(boolean isRefresh) {
        if (null != top_View) {
            openRefresh(top_View, loadingCate);
            top_View.setEnableLoadMore(false);
            top_View.setEnablePureScrollMode(false);
            if (isRefresh) {
                top_View.finishRefresh();
                top_View.resetNoMoreData();
            } else {
                top_View.finishLoadMore();
            }
        }
    }

    private void getRecentDataFromNet(String sport, boolean isRefresh) {
        // The loading view is shown only when no pull or load gesture is running and no recent
        // data is held, so existing content stays visible during a refresh.
        if (top_View.getState() != RefreshState.Refreshing && top_View.getState() != RefreshState.Loading) {
            if (!CommonUtils.ListNotNull(recentDataList)) {
                loadingLayoutRecent.showLoading();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("sport_id", sport);
        AppService.Instance().commonGetRequest(AppService.URL_RECENT_MATCH, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                loadDone(true);
                // The first load shows an error view in the section; a refresh keeps the current
                // content and shows the message as a toast.
                if (!isRefresh) {
                    loadingLayoutRecent.showError();
                } else {
                    toast(msg);
                }

            }

            @Override
            public void onUiSuccess(Object result) throws JSONException {
                loadDone(true);
                List<RecentData> recentData = (List<RecentData>) HandlerJsonUtils.handlerJson(result.toString(), RecentData.class);
                // The old list is cleared before the new result is checked. A non-empty result
                // also clears a page-wide error, since at least this section has loaded.
                recentDataList.clear();
                if (recentData.isEmpty()) {
                    loadingLayoutRecent.showEmpty();
                } else {
                    loadingLayoutRecent.showContent();
                    loadingAll.showContent();
                    recentDataList.addAll(recentData);
                    dataRecentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Plain reloads report a failure message when items are already shown.
     */
    void getCollectionData() {
        getCollectionData(true);
    }

    /**
     * needToast is false for background reloads such as resume and tab switches, which fail
     * silently.
     */
    void getCollectionData(boolean needToast) {
        if (top_View.getState() != RefreshState.Refreshing && top_View.getState() != RefreshState.Loading) {
            if (!CommonUtils.ListNotNull(collectionDataList)) {
                loadingLayoutCollection.showLoading();
            }
        }

        EventCollectUtil.get(sportId, new SucceedCallBackListener<CollectCallbackData>() {
            @Override
            public void succeedCallBack(@Nullable CollectCallbackData result) {
                loadingLayoutCollection.showContent();
                List<CollectionData> remote = result.data;

                // Code 0 means failure. Items already shown stay, with an optional toast; with
                // nothing shown, the section shows its error. Any other code replaces the list
                // with the server data, or shows the empty state when none came back.
                if (result.code == 0) {
                    if (CommonUtils.ListNotNull(collectionDataList)) {
                        if (needToast) {
                            toast(result.msg);
                        }
                    } else {
                        loadingLayoutCollection.showError();
                    }
                } else {
                    if (CommonUtils.isListEmpty(remote)) {
                        collectionDataList.clear();
                        loadingLayoutCollection.showEmpty();
                    } else {
                        loadingLayoutCollection.showContent();
                        collectionDataList.clear();
                        collectionDataList.addAll(remote);
                    }
                }
                dataCollectionAdapter.notifyDataSetChanged();
                // On the collection tab a reload also leaves edit mode, so the labels are reset
                // against the reloaded list.
                if (checkIndex == 1) {
                    setEditMode(false);
                }
                loadDone(true);
            }
        });
    }


    @Override
    protected void loadData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            loadingAll.showError();
            return;
        }
        getRecentDataFromNet(sportId, false);
        getCollectionData();
        if (CommonUtils.isListEmpty(categoryList)) {
            loadCategoryData(false);
        }
        setEditMode(false);
    }

    @Override
    public void tokenTimeOut() {
        super.tokenTimeOut();
        LogUtils.d("datafragment tokenTimeOut");
        loadData();
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        super.loginSuccessEvent(loginSuccessEvent);
        if (loginSuccessEvent != null) {
            collectionDataList.clear();
            LogUtils.d("loginSuccessEvent");
            loadData();
        }
    }

    /**
     * Animates the app bar's offset from its current top to 0 over 300ms, fully expanding it. For
     * example, a top of −420 animates up to 0. The second listener clears the busy flag when the
     * value reaches 0, so further taps during the animation are ignored.
     */
    public void handleTopCoverClick() {
        if (!isAnimatorExecuting) {
            isAnimatorExecuting = true;
            valueAnimatorReset = ValueAnimator.ofInt(appbar.getTop(), 0);
            valueAnimatorReset.setDuration(300);
            valueAnimatorReset.start();
            valueAnimatorReset.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int bottomOffset = (int) animation.getAnimatedValue();
                    behavior.setTopAndBottomOffset(bottomOffset);
                }
            });
            valueAnimatorReset.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int bottomOffset = (int) animation.getAnimatedValue();
                    behavior.setTopAndBottomOffset(bottomOffset);
                    if (bottomOffset == 0) {
                        isAnimatorExecuting = false;
                    }
                }
            });
        }
    }

    /**
     * scale is the collapsed fraction, from 0 when expanded to 1 when fully collapsed. For
     * example, a range of 600 and an offset of −300 give 0.5, and the cover's alpha becomes 0.25.
     * The collapse button appears only when scale is exactly 1.
     */
    private void setTitleStyle(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        float scale = Math.abs(verticalOffset) / (totalScrollRange * 1.0f);
        topCover_View.setAlpha(0.5f * scale);
        if (mainDataFragment != null)
            mainDataFragment.setTopOffset(verticalOffset, scale);
        // While the bar is scrolled up at all, the refresh layout's elevation is −1; at rest it is
        // 1.
        if (verticalOffset < 0) {
            top_View.setElevation(-1);
        } else {
            top_View.setElevation(1);
        }

        if (scale == 1f) {
            ivPutAway.setVisibility(View.VISIBLE);
        } else {
            ivPutAway.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry_LL:
                refresh(true);
                break;

            default:
                break;
        }

    }

    @Override
    public void refresh(boolean isRefresh) {
        super.refresh(isRefresh);
        if (isRefresh) {
            getCollectionData();
        }
        setEditMode(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        isNotExcuteOnCreate = true;
        setUmengEndPageStatistics();
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                setEditMode(false);
            }
        }, 100);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (onShow && (isNotExcuteOnCreate || !isLogin())) {
            LogUtils.d("data fragment onResume");
            getCollectionData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isNotExcuteOnCreate = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabCheckEvent(MainTabCheckEvent event) {
        if (event != null) {
            if (event.position == MainActivity.TAB_DATA) {
                setEditMode(false);
                getCollectionData(false);
                onShow = true;
                return;
            }
        }
        onShow = false;
    }


    @Override
    public void succeedCallBack(@Nullable ReserveStatusEvent data) {
        if (data != null)
            BaseApp.getMainHandler().postDelayed(() -> EventBusUtil.post(data), 300);
    }
}
