/*
 * Shows one player's stats for a single match in a dialog-style screen. afterViews reads the
 * sport, match and player ids and calls getData, which requests the dialog data with player_id and
 * match_id and keeps the parsed result in alldata. setData then fills the header and a ten-item
 * stat grid, and addExponentFragment builds five pager pages with matching tabs. Each page is a
 * PlayerDialogShootingFragment_B that receives its index, the match date, a score line and its hot
 * data. Tapping the portrait or name closes this screen and opens the player detail page.
 */
package live.renren.top.app.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.app.adapter.RRNavigatorTabAdapter;
import live.renren.top.app.base.BigDialogActivity;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.PlayerDialogData_B;
import live.renren.top.kit.bean.PlayerInfoItemData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.PlayerDataItemView;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

//篮球
public class PlayerDialogActivity_B extends BigDialogActivity {

    @BindView(R.id.portrait_IM)
    ImageView portrait_IM;
    @BindView(R.id.teamPortrait_IM)
    ImageView teamPortrait_IM;
    @BindView(R.id.name_TV)
    TextView name_TV;
    @BindView(R.id.dataItemView_1)
    PlayerDataItemView dataItemView_1;
    @BindView(R.id.playerNum_TV)
    TextView playerNum_TV;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    /**
     * Launch parameters read in afterViews; matchId and sportId also go into every page's
     * arguments, and playerId and sportId go to the detail page.
     */
    String sportId;
    String matchId;
    String playerId;

    /**
     * Parsed response, set in onUiSuccess right before setData and read again by
     * getFragmentContent and getScoreString.
     */
    PlayerDialogData_B alldata;

    /**
     * Rebuilt by each addExponentFragment call; its order matches mTitles and the pager positions.
     */
    public List<PageBaseFragment> mDataList = new ArrayList<>();
    /**
     * Static tab labels built once when the class loads: positions 0 to 3 are labelled "1" to "4"
     * for the quarters, and position 4 carries the localized full-game label.
     */
    public static ArrayList<String> mTitles = new ArrayList<String>() {
        {
            add("1");
            add("2");
            add("3");
            add("4");
            add(UIUtils.getString(R.string.full_field));
        }
    };

    @Override
    public int getViewId() {
        return R.layout.view_player_dialog_data_layout_b;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        sportId = getStringParam("sport_id");
        matchId = getStringParam("match_id");
        playerId = getStringParam("player_id");
        dataItemView_1.setStyle(2);
        getData();
    }

    @Override
    public void getData() {
        loadingLayout.showLoading();
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.GET_PLAYER_DIALOG_B, new HashMap<String, String>() {
            {
                put("player_id", playerId);
                put("match_id", matchId);
            }
        }, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int errorCode, String content) {
                loadingLayout.showError();
            }

            @Override
            public void onUiSuccess(Object t) {
                alldata = HandlerJsonUtils.handlerJson(t.toString(), PlayerDialogData_B.class);
                setData();
            }
        });
    }

    void setData() {
        loadingLayout.showContent();
        PlayerDialogData_B.BaseInfo baseInfo = alldata.base_info;
        GlideUtil.loadCircleImage(baseInfo.logo, portrait_IM, R.drawable.ic_common_default_player_header);
        GlideUtil.loadImage(baseInfo.team_logo, teamPortrait_IM, R.drawable.ic_data_team_portrait);
        // The shirt number label is shown only when the value is non-empty.
        if (!TextUtils.isEmpty(baseInfo.shirt_number)) {
            playerNum_TV.setText(baseInfo.shirt_number);
            playerNum_TV.setVisibility(View.VISIBLE);
        } else {
            playerNum_TV.setVisibility(View.GONE);
        }
        name_TV.setText(baseInfo.name_zh);
        // Ten stat cells in a fixed order. Counts become text by appending "", and made/attempted
        // pairs are joined with a slash, so 7 of 15 field goals gives "7/15".
        PlayerDialogData_B.PlayerData data = alldata.player_data;
        List<PlayerInfoItemData> itemDataList = new ArrayList<>();
        itemDataList.add(new PlayerInfoItemData(UIUtils.getString(R.string.time), data.duration + ""));
        itemDataList.add(new PlayerInfoItemData(UIUtils.getString(R.string.score_point), data.points + ""));
        itemDataList.add(new PlayerInfoItemData(UIUtils.getString(R.string.rebound), data.rebounds + ""));
        itemDataList.add(new PlayerInfoItemData(UIUtils.getString(R.string.assist), data.assists + ""));
        itemDataList.add(new PlayerInfoItemData(UIUtils.getString(R.string.steal), data.steals + ""));
        itemDataList.add(new PlayerInfoItemData(UIUtils.getString(R.string.block), data.blocks + ""));
        itemDataList.add(new PlayerInfoItemData(UIUtils.getString(R.string.shooting), data.field_goals_scored + "/" + data.field_goals_total));
        // The hit rate is shown exactly as the server sends it.
        itemDataList.add(new PlayerInfoItemData(UIUtils.getString(R.string.hit_rate), data.field_goals_rate));
        itemDataList.add(new PlayerInfoItemData(UIUtils.getString(R.string.three_pointer), data.three_pointers_scored + "/" + data.three_pointers_total));
        itemDataList.add(new PlayerInfoItemData(UIUtils.getString(R.string.penalty_kick), data.free_throws_scored + "/" + data.free_throws_total));
        dataItemView_1.setData("", itemDataList);
        // Pages are built only after the response arrives because each page needs alldata's match
        // info.
        addExponentFragment();
    }

    @OnClick({R.id.portrait_IM, R.id.name_TV})
    void gotoDetailPage() {
        // The dialog is finished first; startClass then opens the detail screen with player_id and
        // sport_id passed as alternating key/value entries.
        myFinish();
        startClass(R.string.PlayerDetailActivity, IntentUtils.getHashObj(new String[]{
                "player_id", playerId,
                "sport_id", sportId
        }));
    }

    // One page per quarter plus a full-game page, opened on the full-game page
    void addExponentFragment() {
        Context context = getContext();

        // Clearing first keeps the list at exactly five pages if this method runs more than once.
        mDataList.clear();
        mDataList.add(getFragmentContent(0));
        mDataList.add(getFragmentContent(1));
        mDataList.add(getFragmentContent(2));
        mDataList.add(getFragmentContent(3));
        mDataList.add(getFragmentContent(4));
        indicator.setVisibility(View.VISIBLE);
        RRNavigatorTabAdapter adapter = new RRNavigatorTabAdapter(getContext(),
                mTitles,
                viewPager,
                UIUtils.getColor(R.color.color_txt_3), UIUtils.getColor(R.color.color_txt_highlight),
                14, 1.0f, null);
        PagerBaseAdapter pagerBaseAdapter = new PagerBaseAdapter(getSupportFragmentManager(), mDataList);
        viewPager.setAdapter(pagerBaseAdapter);
        // An offscreen limit equal to the page count keeps all five fragments alive once they are
        // created, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(mDataList.size());
        viewPager.setScanScroll(true);
        viewPager.clearFocus();
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(adapter);
        commonNavigator.setAdjustMode(true);
        indicator.setFocusable(true);
        indicator.setFocusableInTouchMode(true);
        indicator.setNavigator(commonNavigator);
        // Ties the tab indicator to the pager's scrolling and page selection.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each selection asks CommonUtils to set up the chosen fragment's data, using the
                // position as the index into mDataList.
                CommonUtils.setInitFragmentData(mDataList, position);
            }
        });
        // Posted to the view's queue so the jump runs after the current setup finishes; position 4
        // is the full-game page.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(4);
            }
        });
    }

    /**
     * Index 0 to 3 builds the page for quarters 1 to 4, and index 4 the full-game page. The
     * arguments bundle carries the index and ids, while setData hands the date, score line and hot
     * data directly to the fragment object.
     */
    private PlayerDialogShootingFragment_B getFragmentContent(int index) {
        PlayerDialogShootingFragment_B fragment = new PlayerDialogShootingFragment_B();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("match_id", this.matchId);
        bundle.putString("sport_id", this.sportId);
        fragment.setArguments(bundle);
        // The L suffix makes the multiplication long; the seconds value becomes milliseconds
        // before formatting.
        String timeString = DateUtils.covertDateToString(alldata.match_info.match_time * 1000L, DateUtils.SHORT_DATE_FORMAT3);
        PlayerDialogData_B.MatchInfo match_info = alldata.match_info;
        if (index == 4) {
            fragment.setData(timeString, getScoreString(match_info.home_score, match_info.away_score), alldata.hot_data);
        } else {
            ArrayList<PlayerDialogData_B.HotDataQuarterItem> itemList = null;
            if (!CommonUtils.isListEmpty(alldata.hot_data_quarter)) {
                for (PlayerDialogData_B.HotDataQuarter quarter : alldata.hot_data_quarter) {
                    // Quarters are numbered from 1, so page index 0 matches quarter 1. If nothing
                    // matches, itemList stays null. The loop does not break, so a later entry with
                    // the same quarter replaces an earlier one.
                    if (quarter.quarter == index + 1) {
                        itemList = quarter.list;
                    }
                }
            }
            // Picks the score pair for the page: index 0 uses the first-quarter scores, 1 the
            // second, 2 the third and 3 the fourth.
            fragment.setData(timeString,
                    index == 0 ? getScoreString(match_info.home_one_score, match_info.away_one_score)
                            : index == 1 ? getScoreString(match_info.home_two_score, match_info.away_two_score)
                            : index == 2 ? getScoreString(match_info.home_three_score, match_info.away_three_score)
                            : index == 3 ? getScoreString(match_info.home_four_score, match_info.away_four_score)
                            : "", itemList);
        }

        return fragment;
    }

    /**
     * Returns "" when match info is missing or either score is 0 or below, so a period where one
     * side scored nothing shows no score line. Otherwise home 25 and away 21 give the home name,
     * "25 : 21" and the away name, joined with spaces.
     */
    String getScoreString(int homeScore, int awayScore) {
        if (alldata == null || alldata.match_info == null || homeScore <= 0 || awayScore <= 0)
            return "";
        return alldata.match_info.home_name + " " +
                homeScore + " : " + awayScore
                + " " + alldata.match_info.away_name;
    }

}
