package live.renren.top.app.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.RRNavigatorTabAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.bean.SocketMessageData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.CustomIndicatorView;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveExponentFragment extends PageBaseFragment {
    /**
     * Titles for the football pages, resolved once when the class loads and shared by every
     * instance. The four entries match the four pages built when sportId is "1".
     */
    public static ArrayList<String> tabList_F = new ArrayList<String>() {
        {
            add(UIUtils.getString(R.string.let_the_ball));
            add(UIUtils.getString(R.string.win_or_lose));
            add(UIUtils.getString(R.string.big_little));
            add(UIUtils.getString(R.string.corner_kick));
        }
    };
    /**
     * Titles for the basketball pages. The three entries match the three pages built when sportId
     * is "2".
     */
    public static ArrayList<String> tabList_B = new ArrayList<String>() {
        {
            add(UIUtils.getString(R.string.free_point));
            add(UIUtils.getString(R.string.win_lose));
            add(UIUtils.getString(R.string.total_score));
        }
    };
    public List<PageBaseFragment> mDataList = new ArrayList<>();
    String sportId = "";
    String matchId = "";
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.customIndicatorView)
    CustomIndicatorView customIndicatorView;
    ArrayList<TextView> textViews = new ArrayList<>();
    private List<String> mTitles;
    private LiveRoomDetailData liveRoomDetailData;
    private String anchor_id;
    /**
     * Last value sent by getHandicap. A request goes out only when the new value differs from this
     * one.
     */
    private int type = 0;
    int style = 0;

    /**
     * Each page gets its tab index and the ids held at this moment. Pages are built only once
     * setMatchId gave the ids, and later ids reach them through setMatchId.
     */
    private LiveExponentListFragment getFragmentContent(int index) {
        LiveExponentListFragment playBackFragment = new LiveExponentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("match_id", matchId);
        bundle.putString("sport_id", sportId);
        playBackFragment.setArguments(bundle);
        return playBackFragment;
    }

    /**
     * Pages 0 to 2 exist for every sport, and page 3 is added only for "1". This keeps the page
     * count equal to the title count: 4 for "1" and 3 for "2". Pages that already exist (kept
     * while the view was made again) are kept, and only the views are wired to them.
     */
    void addExponentFragment() {
        if (mDataList.isEmpty()) {
            mDataList.add(getFragmentContent(0));
            mDataList.add(getFragmentContent(1));
            mDataList.add(getFragmentContent(2));
        }
        if ("1".equals(sportId)) {
            mTitles = tabList_F;
            if (mDataList.size() == 3)
                mDataList.add(getFragmentContent(3));
        } else if ("2".equals(sportId)) {
            mTitles = tabList_B;
        }
        //全场/半场切换
        Context context = getContext();
        List<String> tabs = new ArrayList<>();
        tabs.add(UIUtils.getString(R.string.full_field));
        tabs.add(UIUtils.getString(R.string.half_field));
        // Choosing full or half match applies the same filter to every page. The cast holds
        // because mDataList is filled only by getFragmentContent.
        customIndicatorView.setData(tabs, new SucceedCallBackListener<Integer>() {
            @Override
            public void succeedCallBack(@Nullable Integer data) {
                customIndicatorView.setIndex(data);
                for (PageBaseFragment fragment : mDataList) {
                    LiveExponentListFragment targetFragment = (LiveExponentListFragment) fragment;
                    targetFragment.setFilter(data);
                }
            }
        });

        indicator.setVisibility(View.VISIBLE);
        RRNavigatorTabAdapter mNavigatorTabAdapter = new RRNavigatorTabAdapter(getContext(), mTitles, viewPager, UIUtils.getColor(R.color.color_txt_3), UIUtils.getColor(R.color.color_txt_highlight), 14, 1.0f, null);
        PagerBaseAdapter pagerAdapter = new PagerBaseAdapter(getChildFragmentManager(), mDataList);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count creates all pages and keeps them, so they are not
        // rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(mDataList.size());
        viewPager.setScanScroll(true);//设置是否滚动
        viewPager.clearFocus();
        CommonNavigator mNavigatorTab = new CommonNavigator(context);
        mNavigatorTab.setAdapter(mNavigatorTabAdapter);
        mNavigatorTab.setAdjustMode(true);
        indicator.setFocusable(true);
        indicator.setFocusableInTouchMode(true);
        indicator.setNavigator(mNavigatorTab);
        ViewPagerHelper.bind(indicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CommonUtils.setInitFragmentData(mDataList, position);
            }
        });
    }

    @Override
    protected void afterViews() {
        isReload = true;
        initView();
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_live_exponent;
    }


    /**
     * While handicap is on, type is reset to 0 so the getHandicap(1) call below passes the change
     * check and the request is sent again. Messages that arrive while it is off do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterChatRoom(SocketMessageData message) {
        if (message != null) {
            if (type == 1) {
                type = 0;
                getHandicap(1);
            }
        }
    }

    /**
     * Sends the handicap request built from type, matchId and sportId. The parent passes 1 only
     * while this tab is selected and 0 otherwise. Repeating the same value sends nothing.
     */
    public void getHandicap(int type) {
        if (this.type != type) {//防止来回发送，避免多余请求
            this.type = type;
            SocketParams.sendParams(SocketParams.getHandicap(type, matchId, sportId));
        }
    }

    public void initView() {
        if (mDataList.size() > 0) {
            for (PageBaseFragment fragment : mDataList) {
                LiveExponentListFragment targetFragment = (LiveExponentListFragment) fragment;
            }
            // The view was made again while the pages were kept: they are wired to the new views.
            addExponentFragment();
        } else {
            // Pages are built 500 ms later. getChildFragmentManager throws IllegalStateException
            // while the fragment is not attached, and in that case the same runnable tries again
            // every 500 ms; it is asked only while the view exists. Without its view (not made yet,
            // or gone, as when the fragment was removed) nothing is built and nothing is tried
            // again: afterViews builds them when the view comes. Before setMatchId gave the sport
            // id nothing is built either: setMatchId builds them then.
            BaseApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (customIndicatorView != null && !TextUtils.isEmpty(sportId) && getChildFragmentManager() != null)
                            addExponentFragment();
                    } catch (IllegalStateException e) {
                        BaseApp.getMainHandler().postDelayed(this, 500);
                    }

                }
            }, 500);
        }

    }

    @Override
    protected void loadData() {
        if (CommonUtils.ListNotNull(mDataList)) {
            // Refreshes every page, not just the visible one. A page whose view is not made again
            // yet (this view was made again) loads when its view comes.
            for (PageBaseFragment fragment : mDataList) {
                if (fragment != null && fragment.getView() != null)
                    fragment.refresh(true);
            }
        }
    }

    /**
     * 设置赛事id
     */
    public void setMatchId(String sportId, String matchId) {
        // An empty sport id or match id is ignored, and the previous ids are kept.
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) return;

        this.sportId = sportId;
        this.matchId = matchId;
        // Pages that are already built get the new ids here. Pages built later read them from the
        // fields; while the view waits for its pages, they are built now.
        if (CommonUtils.ListNotNull(mDataList)) {
            for (PageBaseFragment fragment : mDataList) {
                if (fragment != null)
                    ((LiveExponentListFragment) fragment).setMatchId(sportId, matchId);
            }
        } else if (customIndicatorView != null) {
            addExponentFragment();
        }
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public LiveExponentFragment(int style) {
        this.style = style;
    }

    /**
     * The framework needs a public no-argument constructor to re-create the fragment. style then
     * stays 0 unless setStyle is called.
     */
    public LiveExponentFragment() {
    }
}
