package live.renren.top.app.live;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.adapter.RRNavigatorTabAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.ESportsExponentFrameData;
import live.renren.top.kit.bean.SocketMessageData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;

/**
 * The odds ("exponent") tab of an e-sports match: a page per game of the match (the server's
 * frames: the whole match, game 1, game 2...), each an ESportsExponentListFragment of the
 * companies' odds. While the tab is shown the app asks the socket for odds pushes (getHandicap(1))
 * and stops them when it is left (0); a reconnect asks again.
 */
public class ESportsExponentFragment extends PageBaseFragment {

    private String sportId = "";
    private String matchId = "";
    /**
     * 1 when the tab sits in the live room's data tab (smaller lists); passed to the pages.
     */
    private int style;
    /**
     * The last value sent by getHandicap; a request goes out only when it changes.
     */
    private int type = 0;

    private LoadingLayout mLoadingLayout;
    private MagicIndicator indicator;
    private ViewPagerFixed viewPager;
    private final List<PageBaseFragment> mDataList = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public ESportsExponentFragment() {
    }

    public ESportsExponentFragment(int style) {
        this.style = style;
    }

    /**
     * The match; empty ids are ignored.
     */
    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        this.sportId = sportId;
        this.matchId = matchId;
    }

    /**
     * 1 while the tab is shown (odds pushes on), 0 otherwise.
     */
    public void getHandicap(int type) {
        if (this.type != type) {
            this.type = type;
            SocketParams.sendParams(SocketParams.getHandicap(type, matchId, sportId));
        }
    }

    /**
     * After a reconnect the socket forgot the request; it is sent again while the tab is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterChatRoom(SocketMessageData message) {
        if (message != null && type == 1) {
            type = 0;
            getHandicap(1);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_esports_exponent;
    }

    @Override
    protected void afterViews() {
        mLoadingLayout = view.findViewById(R.id.loading);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);
        mLoadingLayout.setRetryListener(v -> loadFrames());
        mDataList.clear();
        mTitles.clear();
    }

    @Override
    protected void loadData() {
        if (mDataList.isEmpty()) {
            loadFrames();
        } else {
            for (PageBaseFragment fragment : mDataList) {
                fragment.refresh(true);
            }
        }
    }

    /**
     * The games of the match that have odds.
     */
    private void loadFrames() {
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("sport_id", sportId);
        params.put("match_id", matchId);
        AppService.Instance().commonGetRequest(AppService.URL_ESPORTS_ODDS_FRAME, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // The view may be gone (the screen left) while the answer was on its way.
                if (mLoadingLayout == null || getView() == null) {
                    return;
                }
                List<ESportsExponentFrameData> frames = HandlerJsonUtils.handlerArray(obj.toString(), ESportsExponentFrameData.class);
                if (!CommonUtils.ListNotNull(frames)) {
                    mLoadingLayout.showEmpty();
                    return;
                }
                mLoadingLayout.showContent();
                addPages(frames);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        });
    }

    private void addPages(List<ESportsExponentFrameData> frames) {
        mDataList.clear();
        mTitles.clear();
        for (int i = 0; i < frames.size(); i++) {
            mTitles.add(frames.get(i).box_str == null ? "" : frames.get(i).box_str);
            ESportsExponentListFragment fragment = new ESportsExponentListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putString("match_id", matchId);
            bundle.putString("sport_id", sportId);
            bundle.putInt("type", style);
            fragment.setArguments(bundle);
            mDataList.add(fragment);
        }
        viewPager.setAdapter(new PagerBaseAdapter(getChildFragmentManager(), mDataList));
        viewPager.setOffscreenPageLimit(mDataList.size());
        viewPager.setScanScroll(true);
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(mTitles.size() <= 5);
        navigator.setAdapter(new RRNavigatorTabAdapter(getContext(), mTitles, viewPager, UIUtils.getColor(R.color.color_txt_3),
                UIUtils.getColor(R.color.color_txt_highlight), 14, 1.0f, null));
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CommonUtils.setInitFragmentData(mDataList, position);
            }
        });
        viewPager.post(() -> CommonUtils.setInitFragmentData(mDataList, viewPager.getCurrentItem()));
    }
}
