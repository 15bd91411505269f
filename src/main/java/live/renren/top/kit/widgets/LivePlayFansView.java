/*
 * Shows a tabbed panel of the live play window that holds a fans group page and a my badges page,
 * or only the badges page when the activity's original flag is set. init builds the pager, its
 * fragments and the MagicIndicator tabs from the activity's flag and chat room id. Each showing
 * returns to the first tab, and showDone marks every fragment initialised. Hiding the panel
 * refreshes the activity's chat room fragment from the stored live data. Both the titles list and
 * the fragment list are built under the same flag in the same order, so tab i always matches page
 * i.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.adapter.MatchDetailNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.live.ChatRoomFragment;
import live.renren.top.app.live.FansGroupFragment;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.live.MyBadgeFragment;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class LivePlayFansView extends LivePlayWindowChildParentView {
    public LivePlayFansView(Context context) {
        super(context);
    }

    public LivePlayFansView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayFansView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @BindView(R.id.indicator2)
    MagicIndicator indicator2;
    @BindView(R.id.viewPager2)
    ViewPagerFixed viewPager2;

    /**
     * Stays null when the pager was built with original true.
     */
    public FansGroupFragment fansGroupFragment;
    MyBadgeFragment myBadgeFragment;

    @BindView(R.id.fansViewPager_LL)
    LinearLayout fansViewPager_LL;


    @Override
    public int getViewId() {
        return R.layout.view_live_play_fans;
    }

    @Override
    public void afterViews(View contentView) {
    }

    @Override
    protected void showStart() {
        super.showStart();
        if (viewPager2 != null) {
            // The false argument jumps without a scroll animation, so the panel opens on the first
            // tab.
            if (viewPager2.getCurrentItem() != 0) viewPager2.setCurrentItem(0, false);

        }
    }

    /**
     * The pager and showDone both use this list, and it is cleared and refilled on each
     * initFansViewPager call.
     */
    List<PageBaseFragment> fragmentList2 = new ArrayList<PageBaseFragment>();

    @Override
    public void init(LivePlayActivity activity, LivePlayWindowView livePlayWindowView) {
        super.init(activity, livePlayWindowView);

        // Without an activity, the pager and tabs stay unbuilt.
        if (activity != null) {
            initFansViewPager(activity.original, activity.chatRoomId);
        }
    }

    public void initFansViewPager(boolean original, String chatRoomId) {
        if (activity == null) return;
        // Removes the listener from any earlier call, so repeated calls don't stack onPageSelected
        // handlers.
        viewPager2.clearOnPageChangeListeners();

        List<String> dataList = new ArrayList<>();
        // Example: original false gives the titles [fans group, my badges] and two pages, while
        // original true gives only [my badges] and one page.
        if (!original)
            dataList.add(UIUtils.getString(R.string.anchor_fans_group));
        dataList.add(UIUtils.getString(R.string.my_badges));

        fragmentList2.clear();
        if (!original) {
            fansGroupFragment = new FansGroupFragment();
            fansGroupFragment.setLivePlayFansView(this);
            fansGroupFragment.roomId = chatRoomId;
            fragmentList2.add(fansGroupFragment);
        }

        myBadgeFragment = new MyBadgeFragment();
        myBadgeFragment.roomId = chatRoomId;
        fragmentList2.add(myBadgeFragment);

        PagerBaseAdapter pagerAdapter = new PagerBaseAdapter(activity.getSupportFragmentManager(), fragmentList2);
        viewPager2.setAdapter(pagerAdapter);
        // Setting the limit to the page count (1 or 2) keeps every page alive instead of
        // rebuilding it on swipe.
        viewPager2.setOffscreenPageLimit(fragmentList2.size());

        MatchDetailNavigatorAdapter adapter = new MatchDetailNavigatorAdapter(getContext(), dataList, viewPager2);
        adapter.setPadding(35);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setNeedSetTitleWidth(false);
        commonNavigator.setAdapter(adapter);
        indicator2.setNavigator(commonNavigator);

        // Links indicator scrolling and selection to the pager, so tabs and pages stay in step.
        ViewPagerHelper.bind(indicator2, viewPager2);

        viewPager2.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                if (activity == null) return;
                // Only the first page passes true. That page is the fans group when original is
                // false, or the badges page when it is true.
                activity.enableDirection(p == 0);
            }
        });
    }

    @Override
    protected boolean otherCheck() {

        // Null or empty chat room ids block the panel, and so does a failed login check. Otherwise
        // the parent decides.
        if (TextUtils.isEmpty(activity.chatRoomId)) {
            return false;
        }

        if (!checkLogin()) return false;


        return super.otherCheck();
    }

    @Override
    protected void hideStart() {
        super.hideStart();
        ChatRoomFragment chatRoomFragment = activity.chatRoomFragment;
        LiveRoomDetailData liveData = activity.liveData;
        // The refresh is skipped when either the chat fragment or the live data has not been set
        // on the activity.
        if (chatRoomFragment != null && liveData != null) {
            chatRoomFragment.initViewData(liveData);
        }
    }

    @Override
    protected void showDone() {
        super.showDone();
        for (int i = 0; i < fragmentList2.size(); i++) {
            PageBaseFragment pageBaseFragment = fragmentList2.get(i);
            // Each fragment is flagged before CommonUtils gets the list and that fragment's index.
            pageBaseFragment.setInit(true);
            CommonUtils.setInitFragmentData(fragmentList2, i);
        }
    }

    @Override
    public View getRootContent() {
        return fansViewPager_LL;
    }
}
