/*
 * Shows the match's line-up as five pages, one per lane, each holding an
 * ESportsFormationListFragment. Each page gets its lane index, the match and sport ids and the
 * style through its arguments. style chooses the header: with 1 a CustomIndicatorView replaces the
 * MagicIndicator, and taps on it move the pager. Selecting a page calls setInitFragmentData for
 * that child and syncs the custom indicator. type remembers the last handicap socket request, so
 * repeated requests are not sent again.
 */
package live.renren.top.app.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.adapter.RRNavigatorTabAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.PagerBaseAdapter;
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

/**
 * 电竞实时比分-阵型
 */
public class ESportsFormationFragment extends PageBaseFragment {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;

    private List<String> mTitles = new ArrayList<>();
    public List<PageBaseFragment> fragmentList = new ArrayList<>();

    @BindView(R.id.customIndicatorView)
    CustomIndicatorView customIndicatorView;
    String sportId = "";
    String matchId = "";
    private int position = 0;
    static String positionList[] = {
            "top",
            "jungle",
            "mid",
            "ad",
            "sup"
    };

    public void selectIndex(int index) {
    }

    /**
     * The ids are copied into the child's arguments when it is created. Changes made afterwards
     * reach the child only through setMatchId.
     */
    private ESportsFormationListFragment getFragmentContent(int index) {
        ESportsFormationListFragment fragment = new ESportsFormationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("match_id", matchId);
        bundle.putString("sport_id", sportId);
        bundle.putInt("type", style);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Last handicap type sent over the socket. 0 means none has been sent.
     */
    private int type = 0;
    int style = 0;

    @Override
    protected void afterViews() {
        isReload = true;
        setData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterChatRoom(SocketMessageData data) {
        if (data == null) {
            return;
        }
        // When type is 1 it is first reset to 0, so getHandicap(1) passes its change check and
        // sends the request again. With any other stored type nothing is sent.
        if (type == 1) {
            type = 0;
            getHandicap(1);
        }
    }

    public void getHandicap(int type) {
        // The request is sent only when the type changes. Calling twice with 2 sends one message.
        if (this.type != type) {
            this.type = type;
            SocketParams.sendParams(SocketParams.getHandicap(type, matchId, sportId));
        }
    }


    @Override
    protected void loadData() {
        // Starts the data load of the child at the remembered page index, which is 0 until a page
        // is selected.
        CommonUtils.setInitFragmentData(fragmentList, position);
    }

    int indexViewWidth;

    /**
     * Rebuilds the five titles and five child fragments from scratch. The titles follow the same
     * lane order as the index given to each child.
     */
    void notifyTabs() {
        mTitles.clear();
        fragmentList.clear();
        mTitles.add(UIUtils.getString(R.string.eplayer_top));
        mTitles.add(UIUtils.getString(R.string.eplayer_jungle));
        mTitles.add(UIUtils.getString(R.string.eplayer_mid));
        mTitles.add(UIUtils.getString(R.string.eplayer_ADC));
        mTitles.add(UIUtils.getString(R.string.eplayer_support));
        for (int index = 0; index < 5; index++) {
            fragmentList.add(getFragmentContent(index));
        }
        Context context = getContext();
        // style must be set through the constructor or setStyle before this runs. It picks the
        // visible header here and is also copied into every child's arguments.
        if (style == 1) {
            indicator.setVisibility(View.GONE);
            customIndicatorView.setVisibility(View.VISIBLE);
            customIndicatorView.setData(mTitles, new SucceedCallBackListener<Integer>() {
                @Override
                public void succeedCallBack(@Nullable Integer integer) {
                    viewPager.setCurrentItem(integer);
                }
            });
        } else {
            indicator.setVisibility(View.VISIBLE);
            customIndicatorView.setVisibility(View.GONE);
        }
        RRNavigatorTabAdapter navigatorAdapter = new RRNavigatorTabAdapter(getContext(), mTitles, viewPager, UIUtils.getColor(R.color.color_txt_3),
                UIUtils.getColor(R.color.color_txt_highlight), 14, 1f, null);
        PagerBaseAdapter adapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // Keeping all five pages off-screen means a visited child is kept rather than destroyed
        // when the user swipes away.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(navigatorAdapter);
        if (fragmentList.size() < 4) {
            commonNavigator.setAdjustMode(false);
            commonNavigator.setItemWidth(UIUtils.getScreenWidth(getContext()) / 4);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        indicator.setNavigator(commonNavigator);
        // Links the indicator's tab selection and scrolling to the pager in both directions.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CommonUtils.setInitFragmentData(fragmentList, position);
                // The index is stored so a later loadData starts the page that is showing.
                ESportsFormationFragment.this.position = position;
                customIndicatorView.setIndex(ESportsFormationFragment.this.position);
            }
        });
    }


    void setData() {
        // The tabs are built only while the fragment list is empty, so running afterViews again
        // does not add duplicate pages.
        if (!CommonUtils.ListNotNull(fragmentList)) {
            notifyTabs();
        }
    }


    /**
     * Empty ids are ignored. The cast holds because getFragmentContent only creates
     * ESportsFormationListFragment pages.
     */
    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        this.sportId = sportId;
        this.matchId = matchId;
        if (CommonUtils.ListNotNull(fragmentList)) {
            for (PageBaseFragment item : fragmentList) {
                if (item != null) {
                    ((ESportsFormationListFragment) item).setMatchId(sportId, matchId);
                }
            }
        }
    }

    public ESportsFormationFragment() {

    }

    public void setStyle(int style) {
        this.style = style;
    }

    public ESportsFormationFragment(int style) {
        this.style = style;
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_esports_formation;
    }
}
