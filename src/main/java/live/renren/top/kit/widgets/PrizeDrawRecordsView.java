/*
 * Panel in the live play window that lists prize draw records in three tabs: the current room,
 * draws joined and draws won. Each tab is a PrizeDrawRecordsFragment for the activity's chat room,
 * and init builds the pager and tab strip. Each opening returns to the first tab, showDone loads
 * every page and hideDone resets every page. The panel opens only when a room id is set and the
 * login check passes.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.adapter.RRNavigatorTabAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.live.PrizeDrawRecordsFragment;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 直播间房间内抽奖记录
 */
public class PrizeDrawRecordsView extends LivePlayWindowChildParentView {

    @BindView(R.id.prize_draw_records_indicator)
    MagicIndicator indicator;
    @BindView(R.id.prize_draw_records_viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.prize_draw_records_rootView)
    LinearLayout rootView;

    LiveRoomDetailData data;
    /**
     * Tab titles, in the same order as the fragments in mDataList.
     */
    private List<String> mTitles = new ArrayList<String>() {
        {
            add(UIUtils.getString(R.string.current_room));
            add(UIUtils.getString(R.string.has_join));
            add(UIUtils.getString(R.string.has_win_prize));
        }
    };
    /**
     * Pages in tab order; entry i matches title i and has type argument i.
     */
    public List<PageBaseFragment> mDataList = new ArrayList<>();

    public PrizeDrawRecordsView(Context context) {
        super(context);
    }

    @Override
    public int getViewId() {
        return R.layout.view_prize_draw_records;
    }

    @Override
    public void afterViews(View view) {
    }

    @Override
    protected boolean otherCheck() {
        // Blocks opening when the chat room id is empty or the login check fails. After that, the
        // parent's checks decide.
        if (TextUtils.isEmpty(activity.chatRoomId)) {
            return false;
        }
        if (!checkLogin()) {
            return false;
        }
        return super.otherCheck();
    }

    /**
     * 获取分页内容
     */
    private PrizeDrawRecordsFragment getFragmentContent(int type, String room_id) {
        // type and room_id travel in the fragment's arguments bundle, which Android restores when
        // it recreates the fragment.
        PrizeDrawRecordsFragment f = new PrizeDrawRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("room_id", room_id);
        f.setArguments(bundle);
        return f;
    }

    private void initViewPager(String room_id) {
        if (activity == null) {
            return;
        }

        // Cleared first so a repeated call does not stack extra pages.
        mDataList.clear();
        mDataList.add(getFragmentContent(0, room_id));
        mDataList.add(getFragmentContent(1, room_id));
        mDataList.add(getFragmentContent(2, room_id));

        // Tab strip adapter using the normal and highlight text colors at text size 14.
        RRNavigatorTabAdapter adapter = new RRNavigatorTabAdapter(activity, mTitles, viewPager, UIUtils.getColor(R.color.color_txt_3), UIUtils.getColor(R.color.color_txt_highlight), 14, 1, null);
        PagerBaseAdapter adapter1 = new PagerBaseAdapter(activity.getSupportFragmentManager(), mDataList);

        viewPager.setAdapter(adapter1);

        // Keeps all three pages alive off screen, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(mDataList.size());
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode makes the tabs share the full width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(adapter);

        indicator.setNavigator(commonNavigator);
        // Links the indicator and the pager so tab taps and swipes stay in step.
        ViewPagerHelper.bind(indicator, viewPager);


        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (activity == null) {
                    return;
                }
                // Only the first tab passes true to enableDirection; the other tabs pass false.
                activity.enableDirection(position == 0);
            }
        });
    }

    @Override
    public void init(LivePlayActivity activity, LivePlayWindowView rootView) {
        super.init(activity, rootView);
        // The pager is built only when an activity is given.
        if (activity != null) {
            initViewPager(activity.chatRoomId);
        }
    }

    @Override
    public View getRootContent() {
        return rootView;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // The close icon hides the panel through showView(false).
        showView(false);
    }

    @Override
    protected void showStart() {
        super.showStart();
        if (viewPager != null) {
            // Every opening starts on the first tab, and the false argument jumps there without
            // animation.
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    public void setData(LiveRoomDetailData data) {
        this.data = data;
    }

    @Override
    protected void hideDone() {
        super.hideDone();
        //重置数据
        if (CommonUtils.ListNotNull(mDataList)) {
            for (int i = 0; i < mDataList.size(); i++) {
                ((PrizeDrawRecordsFragment) mDataList.get(i)).reSet();
            }
        }
    }

    @Override
    protected void showDone() {
        super.showDone();
        // Marks each page as initialised and asks CommonUtils to load it, so every tab loads, not
        // only the visible one.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setInit(true);
            CommonUtils.setInitFragmentData(mDataList, i);
        }
    }
}
