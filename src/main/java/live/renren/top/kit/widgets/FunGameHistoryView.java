/*
 * A slide-in panel for the live room that shows two tabs of game-history pages. Both pages are
 * FunGameHistoryFragment instances that share the room id and differ only in their "type"
 * argument, 0 or 1. init builds the pager and tab strip once an activity is present. The show and
 * hide hooks inherited from the parent then reset the tab, start each page's data load, and reset
 * the pages again. notifyAppeal and notifyData forward outside updates to every history page.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.adapter.RRNavigatorTabAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.live.FunGameHistoryFragment;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.wildfire.chat.kit.bean.FunGameListData;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class FunGameHistoryView extends LivePlayWindowChildParentView {

    @BindView(R.id.indicator_fun_game_history)
    MagicIndicator indicator;
    @BindView(R.id.viewPager_fun_game_history)
    ViewPagerFixed viewPager;
    @BindView(R.id.ll_fun_game_history_content)
    LinearLayout llFunGameHistoryContent;

    /**
     * Titles are resolved when the view is constructed, and their order must match the page order
     * in initViewPager: index 0 pairs with type 0 and index 1 with type 1.
     */
    private List<String> mTitles = new ArrayList<String>() {
        {
            add(UIUtils.getString(R.string.current_room));
            add(UIUtils.getString(R.string.has_join));
        }
    };
    /**
     * Filled only by initViewPager, which leaves exactly two pages in it, and shared with the
     * pager adapter and the show and hide hooks.
     */
    public List<PageBaseFragment> mDataList = new ArrayList<>();

    public FunGameHistoryView(Context context) {
        super(context);
    }

    public FunGameHistoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FunGameHistoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_fun_game_history;
    }

    @Override
    public void afterViews(View view) {

    }

    /**
     * The fragment reads its page kind from "type" and its room from "room_id". The chatRoomId
     * passed in is stored as given, even if it is empty.
     */
    private FunGameHistoryFragment getFragmentContent(int pageType, String chatRoomId) {
        FunGameHistoryFragment funGameHistoryFragment = new FunGameHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", pageType);
        bundle.putString("room_id", chatRoomId);
        funGameHistoryFragment.setArguments(bundle);
        return funGameHistoryFragment;
    }

    private void initViewPager(String chatRoomId) {
        if (activity == null) {
            return;
        }
        // Clearing first keeps the list at two pages if init runs more than once, instead of
        // growing to four.
        mDataList.clear();
        mDataList.add(getFragmentContent(0, chatRoomId));
        mDataList.add(getFragmentContent(1, chatRoomId));

        RRNavigatorTabAdapter navigatorTabAdapter = new RRNavigatorTabAdapter(activity, mTitles, viewPager, UIUtils.getColor(R.color.color_txt_3),
                UIUtils.getColor(R.color.color_txt_highlight), 14, 1, null);

        PagerBaseAdapter exq_fragmentPagerAdapter = new PagerBaseAdapter(activity.getSupportFragmentManager(), mDataList);
        viewPager.setAdapter(exq_fragmentPagerAdapter);
        // The limit equals the page count (2), so switching tabs never destroys the other
        // fragment, and the loops in showDone and hideDone can reach both pages.
        viewPager.setOffscreenPageLimit(mDataList.size());

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorTabAdapter);
        indicator.setNavigator(commonNavigator);
        // The bind forwards the pager's scroll and selection events to the indicator, so the
        // highlighted tab follows swipes as well as taps.
        ViewPagerHelper.bind(indicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (activity == null) {
                    return;
                }
                // Only the first page lets the activity handle direction gestures
                activity.enableDirection(position == 0);
            }
        });
    }

    @Override
    public View getRootContent() {
        return llFunGameHistoryContent;
    }

    @Override
    protected boolean otherCheck() {
        // A missing room id or a failed login returns false before the parent's own check runs.
        if (TextUtils.isEmpty(activity.chatRoomId)) {
            return false;
        }
        if (!checkLogin()) {
            return false;
        }
        return super.otherCheck();
    }

    @Override
    public void init(@Nullable LivePlayActivity activity, @Nullable LivePlayWindowView livePlayWindowView) {
        super.init(activity, livePlayWindowView);
        // The room id is read once here. Pages keep that id until init runs again.
        if (activity != null) {
            initViewPager(activity.chatRoomId);
        }
    }

    @Override
    protected void showStart() {
        super.showStart();
        // Jumping to the first tab without animation still fires onPageSelected(0), so direction
        // gestures are switched back on whenever the panel opens from tab 1.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    protected void showDone() {
        super.showDone();
        // Each page is flagged as initialised before CommonUtils is asked to set up its data at
        // that index.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setInit(true);
            CommonUtils.setInitFragmentData(mDataList, i);
        }
    }

    @Override
    protected void hideDone() {
        super.hideDone();
        if (CommonUtils.ListNotNull(mDataList)) {
            for (int i = 0; i < mDataList.size(); i++) {
                // The cast holds because initViewPager only ever adds fragments built by
                // getFragmentContent.
                FunGameHistoryFragment exqFragment = (FunGameHistoryFragment) mDataList.get(i);
                exqFragment.reSet();
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        showView(false);
    }

    public void notifyAppeal() {
        if (CommonUtils.ListNotNull(mDataList)) {
            for (PageBaseFragment pageBaseFragment : mDataList) {
                if (pageBaseFragment instanceof FunGameHistoryFragment) {
                    FunGameHistoryFragment historyFragment = (FunGameHistoryFragment) pageBaseFragment;
                    historyFragment.notifyAppeal();
                }
            }
        }
    }

    /**
     * The update is ignored when the map is empty or the pages have not been built yet.
     */
    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> dataMap) {
        if (CommonUtils.MapNotNull(dataMap) && CommonUtils.ListNotNull(mDataList)) {
            for (PageBaseFragment pageBaseFragment : mDataList) {
                if (pageBaseFragment instanceof FunGameHistoryFragment) {
                    FunGameHistoryFragment historyFragment = (FunGameHistoryFragment) pageBaseFragment;
                    historyFragment.notifyData(dataMap);
                }
            }
        }
    }
}
