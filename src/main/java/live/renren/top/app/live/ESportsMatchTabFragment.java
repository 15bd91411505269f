/*
 * Fetches and displays the box score of one game in an esports match. setMatchId stores the sport
 * and match ids, and afterViews reads the zero-based game "index" from the arguments and sets up
 * the loading layout. loadData then calls refreshData, which requests the game from AppService and
 * parses the reply into data. On success, setViewData fills the team header, the objective icons,
 * the ban and pick portraits, the four comparison bars, the economy curve and the two player
 * tables. The fields sportId, matchId, index, style and data are shared between these steps, and
 * data also decides how a failed request is reported.
 */
package live.renren.top.app.live;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.ESportsMatchInfoData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.MoneyUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.CurveLineView;
import live.renren.top.kit.widgets.EsportsTeamPlayDataView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.SimpleRoundProgress;

public class ESportsMatchTabFragment extends PageBaseFragment {
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Made visible only by setViewData, so it shows only after a successful load.
     */
    @BindView(R.id.banPick_Layout)
    View          banPick_Layout;
    @BindView(R.id.team1_IM)
    ImageView     team1_IM;
    @BindView(R.id.teamName1_TV)
    TextView teamName1_TV;
    @BindView(R.id.win1_IM)
    ImageView win1_IM;
    @BindView(R.id.headCount1_TV)
    TextView headCount1_TV;
    @BindView(R.id.team2_IM)
    ImageView team2_IM;
    @BindView(R.id.teamName2_TV)
    TextView teamName2_TV;
    @BindView(R.id.win2_IM)
    ImageView win2_IM;
    @BindView(R.id.headCount2_TV)
    TextView headCount2_TV;
    /**
     * Six objective icons per team, numbered _1_ for the blue side and _2_ for the red side. Their
     * drawables come from resLOL or resKOG by position, and their selected state shows whether
     * that team got the objective.
     */
    @BindView(R.id.target_1_1_IM)
    ImageView target_1_1_IM;
    @BindView(R.id.target_1_2_IM)
    ImageView target_1_2_IM;
    @BindView(R.id.target_1_3_IM)
    ImageView target_1_3_IM;
    @BindView(R.id.target_1_4_IM)
    ImageView target_1_4_IM;
    @BindView(R.id.target_1_5_IM)
    ImageView target_1_5_IM;
    @BindView(R.id.target_1_6_IM)
    ImageView target_1_6_IM;
    @BindView(R.id.target_2_1_IM)
    ImageView target_2_1_IM;
    @BindView(R.id.target_2_2_IM)
    ImageView target_2_2_IM;
    @BindView(R.id.target_2_3_IM)
    ImageView target_2_3_IM;
    @BindView(R.id.target_2_4_IM)
    ImageView target_2_4_IM;
    @BindView(R.id.target_2_5_IM)
    ImageView target_2_5_IM;
    @BindView(R.id.target_2_6_IM)
    ImageView target_2_6_IM;
    @BindView(R.id.matchDuration_TV)
    TextView matchDuration_TV;
    /**
     * Ban portraits, five per team. setViewData draws all of them through a grayscale filter.
     */
    @BindView(R.id.ban_1_1_IM)
    ImageView ban_1_1_IM;
    @BindView(R.id.ban_1_2_IM)
    ImageView ban_1_2_IM;
    @BindView(R.id.ban_1_3_IM)
    ImageView ban_1_3_IM;
    @BindView(R.id.ban_1_4_IM)
    ImageView ban_1_4_IM;
    @BindView(R.id.ban_1_5_IM)
    ImageView ban_1_5_IM;
    @BindView(R.id.ban_2_1_IM)
    ImageView ban_2_1_IM;
    @BindView(R.id.ban_2_2_IM)
    ImageView ban_2_2_IM;
    @BindView(R.id.ban_2_3_IM)
    ImageView ban_2_3_IM;
    @BindView(R.id.ban_2_4_IM)
    ImageView ban_2_4_IM;
    @BindView(R.id.ban_2_5_IM)
    ImageView ban_2_5_IM;
    @BindView(R.id.pick_1_1_IM)
    ImageView pick_1_1_IM;
    @BindView(R.id.pick_1_2_IM)
    ImageView pick_1_2_IM;
    @BindView(R.id.pick_1_3_IM)
    ImageView pick_1_3_IM;
    @BindView(R.id.pick_1_4_IM)
    ImageView pick_1_4_IM;
    @BindView(R.id.pick_1_5_IM)
    ImageView pick_1_5_IM;
    @BindView(R.id.pick_2_1_IM)
    ImageView pick_2_1_IM;
    @BindView(R.id.pick_2_2_IM)
    ImageView pick_2_2_IM;
    @BindView(R.id.pick_2_3_IM)
    ImageView pick_2_3_IM;
    @BindView(R.id.pick_2_4_IM)
    ImageView pick_2_4_IM;
    @BindView(R.id.pick_2_5_IM)
    ImageView pick_2_5_IM;
    @BindView(R.id.teamName_a1_TV)
    TextView  teamName_a1_TV;
    @BindView(R.id.teamName_a2_TV)
    TextView  teamName_a2_TV;
    @BindView(R.id.programmeName1_TV)
    TextView programmeName1_TV;
    /**
     * Each bar pairs with a programmeName label and two number labels (_a for the blue team, _b
     * for the red team). Its progress is the red team's share of the total.
     */
    @BindView(R.id.progressView1)
    SimpleRoundProgress progressView1;
    @BindView(R.id.progress1_a_TV)
    TextView progress1_a_TV;
    @BindView(R.id.progress1_b_TV)
    TextView progress1_b_TV;
    @BindView(R.id.programmeName2_TV)
    TextView programmeName2_TV;
    @BindView(R.id.progressView2)
    SimpleRoundProgress progressView2;
    @BindView(R.id.progress2_a_TV)
    TextView progress2_a_TV;
    @BindView(R.id.progress2_b_TV)
    TextView progress2_b_TV;
    @BindView(R.id.programmeName3_TV)
    TextView programmeName3_TV;
    @BindView(R.id.progressView3)
    SimpleRoundProgress progressView3;
    @BindView(R.id.progress3_a_TV)
    TextView progress3_a_TV;
    @BindView(R.id.progress3_b_TV)
    TextView progress3_b_TV;
    @BindView(R.id.programmeName4_TV)
    TextView programmeName4_TV;
    @BindView(R.id.progressView4)
    SimpleRoundProgress progressView4;
    @BindView(R.id.progress4_a_TV)
    TextView progress4_a_TV;
    @BindView(R.id.progress4_b_TV)
    TextView progress4_b_TV;
    @BindView(R.id.chart_team1_IM)
    ImageView chart_team1_IM;
    @BindView(R.id.chart_teamName1_TV)
    TextView  chart_teamName1_TV;
    @BindView(R.id.chart_team2_IM)
    ImageView chart_team2_IM;
    @BindView(R.id.chart_teamName2_TV)
    TextView  chart_teamName2_TV;
    /**
     * Economy curve. Its indicator is hidden whenever the scroll view is touched or a player table
     * calls back.
     */
    @BindView(R.id.curveLineView)
    CurveLineView curveLineView;
    @BindView(R.id.lineChart_LL)
    LinearLayout  lineChart_LL;
    @BindView(R.id.teamPlayDataView_1)
    EsportsTeamPlayDataView teamPlayDataView_1;
    @BindView(R.id.teamPlayDataView_2)
    EsportsTeamPlayDataView teamPlayDataView_2;

    /**
     * Zero-based game number read from the "index" argument and sent as the one-based "box"
     * parameter.
     */
    int index = 0;

    /**
     * No-argument constructor, which leaves style at 0.
     */
    public ESportsMatchTabFragment(){}

    /**
     * Sets style before the views exist. afterViews applies the white background when it is 1.
     */
    public ESportsMatchTabFragment(int style){
        this.style = style;
    }

    /**
     * Both ids start empty, so refreshData does nothing until setMatchId supplies real values.
     */
    String sportId = "";
    String matchId = "";

    /**
     * Requests the current game and hands the result to setViewData. byNet decides whether the
     * loading view is shown first: the retry button passes true, and loadData passes false because
     * afterViews already left the loading view on screen.
     */
    private void refreshData(boolean byNet){
        // Without both ids there is nothing to request, and the layout stays in whatever state it
        // was in.
        if(TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) return;
        if(byNet) loadingLayout.showLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sport_id", sportId);
        paramsMap.put("match_id", matchId);
        // The server expects a one-based game number. For example, index 0 is sent as "1" and
        // index 2 as "3".
        paramsMap.put("box", (index + 1) + "");
        AppService.Instance().commonGetRequest(AppService.URL_ESPORTS_MATCHS_OUTS,paramsMap, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String info) {
                // If nothing has been shown yet, an error page with a retry button replaces the
                // content. Otherwise the old box score stays and only a toast reports the failure.
                if(data == null) {
                    loadingLayout.showError();
                }else {
                    toast(info);
                }
            }

            @Override
            public void onUiSuccess(Object object) {
                loadingLayout.showContent();
                // Each literal {} in the response text is replaced with
                // HandlerJsonUtils.nullString before it is parsed into ESportsMatchInfoData. The
                // result overwrites data even when parsing returns null.
                data = HandlerJsonUtils.handlerJson(object.toString().replace("{}", HandlerJsonUtils.nullString), ESportsMatchInfoData.class);
                if(data != null) {
                    setViewData(data);
                }else {
                    // A reply that cannot be parsed shows the empty page. Because data is now
                    // null, the next failure shows the error page.
                    loadingLayout.showEmpty();
                }
            }
        });
    }

    /**
     * Last parsed game, or null when nothing has loaded. setMatchId resets it, and onUiFailure
     * checks it.
     */
    ESportsMatchInfoData data;

    @Override
    protected void afterViews() {
        // Inherited flag, set on every view setup.
        isReload = true;
        loadingLayout.setAllBackground(R.color.white);
        Bundle bundle = getArguments();
        // Without arguments there is no game index. The method stops here, so neither the retry
        // listener nor the touch listener is installed.
        if(bundle == null){
            loadingLayout.showEmpty();
            return;
        }else {
            // A missing "index" key reads as 0, which means the first game.
            index = bundle.getInt("index");
            loadingLayout.showContent();
        }
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData(true);
            }
        });
        if(style == 1){
            loadingLayout.setAllBackground(R.color.white);
            nestedScrollView.setBackgroundResource(R.color.white);
        }
        // Any touch on the scroll view hides the chart indicator. It returns false so the scroll
        // view still handles the gesture and scrolls.
        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(curveLineView != null)
                    curveLineView.hideIndicator();
                return false;
            }
        });
        // The loading view stays up until a request succeeds or fails.
        loadingLayout.showLoading();
    }

    @Override
    protected void loadData() {
        // Passes false so the loading view already shown by afterViews is not shown again.
        refreshData(false);
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {

    }

    @Override
    public int getViewId() {
        return R.layout.live_esports_match_info_layout;
    }

    /**
     * Accepts a new sport/match pair. An empty id, or a pair equal to the current one, is ignored.
     * It does not fetch anything itself; refreshData uses the stored ids on the next load or
     * retry.
     */
    public void setMatchId(String sportId,String matchId) {
        if(TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId) || (this.sportId.equals(sportId) && this.matchId.equals(matchId))) return;
        this.sportId = sportId;
        this.matchId = matchId;
        // Dropping the old game means a failure for the new match shows the error page instead of
        // a toast over stale data.
        if(data != null) data = null;
    }

    /**
     * Drawables for the six objective icons, in slot order. setViewData selects them with
     * first_tower, first_blood, five_kill, ten_kill, first_small_dragon and first_big_dragon in
     * that order, so the order of entries matters.
     */
    private int[] resLOL = new int[]{
            R.drawable.selector_esports_one_tower_lol,
            R.drawable.selector_esports_first_blood,
            R.drawable.selector_esports_penta_kill_lol,
            R.drawable.selector_esports_ten_kills_lol,
            R.drawable.selector_esports_small_dragon_lol,
            R.drawable.selector_esports_big_dragon_lol,
    };

    /**
     * The same six slots, used for every sport_id other than "101".
     */
    private int[] resKOG = new int[]{
            R.drawable.selector_esports_one_tower_kog,
            R.drawable.selector_esports_first_blood,
            R.drawable.selector_esports_penta_kill_kog,
            R.drawable.selector_esports_ten_kills_kog,
            R.drawable.selector_esports_small_dragon_kog,
            R.drawable.selector_esports_big_dragon_kog,
    };

    int style = 0;
    /**
     * Calls loadingLayout directly, so it must run after the views are bound. Only style 1 changes
     * the background.
     */
    public void setStyle(int style) {
        this.style = style;
        if(this.style == 1){
            loadingLayout.setAllBackground(R.color.white);
        }
    }

    /**
     * Fills every section from one parsed game and keeps it as data. It expects blue and red to be
     * present and their ban and pick lists to be non-null, since their sizes are read without
     * checks.
     */
    void setViewData(ESportsMatchInfoData espage){
        if(espage == null) return;
        this.data = espage;
        // The blue side always fills the left (_1) views and the red side the right (_2) views.
        ESportsMatchInfoData.ESportsTeamData team1 = espage.blue;//队伍1数据
        ESportsMatchInfoData.ESportsTeamData team2 = espage.red;//队伍2数据
        banPick_Layout.setVisibility(View.VISIBLE);

        //战报头部的球队数据
        GlideUtil.loadImage(team1.logo,team1_IM,R.drawable.ic_data_team_portrait);
        teamName1_TV.setText(team1.name_zh);
        headCount1_TV.setText(team1.kill + "");
        GlideUtil.loadImage(team2.logo,team2_IM,R.drawable.ic_data_team_portrait);
        teamName2_TV.setText(team2.name_zh);
        headCount2_TV.setText(team2.kill + "");

        matchDuration_TV.setText(espage.length_time_str);
        // INVISIBLE rather than GONE keeps the header layout the same whether or not a team won.
        win1_IM.setVisibility(team1.win == 1 ? View.VISIBLE : View.INVISIBLE);
        win2_IM.setVisibility(team2.win == 1 ? View.VISIBLE : View.INVISIBLE);

        int[] res;
        // "101" selects the first drawable set. Any other id, including "104", selects resKOG.
        if("101".equals(espage.sport_id)){//LOL
            res = resLOL;
        }else {
            res = resKOG;
        }

        target_1_1_IM.setImageResource(res[0]);
        target_1_2_IM.setImageResource(res[1]);
        target_1_3_IM.setImageResource(res[2]);
        target_1_4_IM.setImageResource(res[3]);
        target_1_5_IM.setImageResource(res[4]);
        target_1_6_IM.setImageResource(res[5]);

        // A value of exactly 1 selects the icon, so the selector drawable shows its achieved
        // state. Any other value shows it unselected.
        target_1_1_IM.setSelected(team1.first_tower == 1);
        target_1_2_IM.setSelected(team1.first_blood == 1);
        target_1_3_IM.setSelected(team1.five_kill == 1);
        target_1_4_IM.setSelected(team1.ten_kill == 1);
        target_1_5_IM.setSelected(team1.first_small_dragon == 1);
        target_1_6_IM.setSelected(team1.first_big_dragon == 1);

        target_2_1_IM.setImageResource(res[0]);
        target_2_2_IM.setImageResource(res[1]);
        target_2_3_IM.setImageResource(res[2]);
        target_2_4_IM.setImageResource(res[3]);
        target_2_5_IM.setImageResource(res[4]);
        target_2_6_IM.setImageResource(res[5]);
        target_2_1_IM.setSelected(team2.first_tower == 1);
        target_2_2_IM.setSelected(team2.first_blood == 1);
        target_2_3_IM.setSelected(team2.five_kill == 1);
        target_2_4_IM.setSelected(team2.ten_kill == 1);
        target_2_5_IM.setSelected(team2.first_small_dragon == 1);
        target_2_6_IM.setSelected(team2.first_big_dragon == 1);

        //第五个ban位的显示
        if("101".equals(espage.sport_id)){//LOL
            // For ids other than "101" and "104", the fifth ban slot keeps whatever visibility it
            // already had.
            ban_1_5_IM.setVisibility(View.VISIBLE);
            ban_2_5_IM.setVisibility(View.VISIBLE);
        }else if("104".equals(espage.sport_id)){//KOG
            ban_1_5_IM.setVisibility(View.VISIBLE);
            ban_2_5_IM.setVisibility(View.VISIBLE);
        }

        /*
        队伍1的ban，pick位的英雄图片显示和其他数据
         */
        List<Integer> banDefaultList = new ArrayList<Integer>() {{
            // Placeholder per ban slot, passed by position with that slot's url.
            add(R.drawable.ban_1);
            add(R.drawable.ban_2);
            add(R.drawable.ban_3);
            add(R.drawable.ban_4);
            add(R.drawable.ban_5);
        }};
        //ban位图片置灰
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 turns the ban portraits gray. One filter object is shared by all ten ban
        // views.
        cm.setSaturation(0);
        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        List<ImageView> ban_1List = new ArrayList<ImageView>() {{
            add(ban_1_1_IM);
            add(ban_1_2_IM);
            add(ban_1_3_IM);
            add(ban_1_4_IM);
            add(ban_1_5_IM);
        }};
        // Slots beyond the end of the ban list get an empty url with the slot's placeholder, and
        // bans beyond five are ignored. For example, with three bans, slots 4 and 5 load "" with
        // ban_4 and ban_5.
        for (int i = 0;i < ban_1List.size();i++){
            String url = "";
            if(i < team1.ban.size()){
                url = team1.ban.get(i);
            }
            ban_1List.get(i).setColorFilter(filter);
            GlideUtil.loadImage(url,ban_1List.get(i),banDefaultList.get(i));
        }

        List<ImageView> ban_2List = new ArrayList<ImageView>() {{
            add(ban_2_1_IM);
            add(ban_2_2_IM);
            add(ban_2_3_IM);
            add(ban_2_4_IM);
            add(ban_2_5_IM);
        }};
        for (int i = 0;i < ban_2List.size();i++){
            String url = "";
            if(i < team2.ban.size()){
                url = team2.ban.get(i);
            }
            ban_2List.get(i).setColorFilter(filter);
            GlideUtil.loadImage(url,ban_2List.get(i),banDefaultList.get(i));
        }

        List<Integer> pickDefaultList = new ArrayList<Integer>() {{
            add(R.drawable.pick_1);
            add(R.drawable.pick_2);
            add(R.drawable.pick_3);
            add(R.drawable.pick_4);
            add(R.drawable.pick_5);
        }};
        List<ImageView> pick_1List = new ArrayList<ImageView>() {{
            add(pick_1_1_IM);
            add(pick_1_2_IM);
            add(pick_1_3_IM);
            add(pick_1_4_IM);
            add(pick_1_5_IM);
        }};
        // Picks follow the same slot rule as bans but keep their normal colors.
        for (int i = 0;i < pick_1List.size();i++){
            String url = "";
            if(i < team1.pick.size()){
                url = team1.pick.get(i);
            }
            GlideUtil.loadImage(url,pick_1List.get(i),pickDefaultList.get(i));
        }

        List<ImageView> pick_2List = new ArrayList<ImageView>() {{
            add(pick_2_1_IM);
            add(pick_2_2_IM);
            add(pick_2_3_IM);
            add(pick_2_4_IM);
            add(pick_2_5_IM);
        }};
        for (int i = 0;i < pick_2List.size();i++){
            String url = "";
            if(i < team2.pick.size()){
                url = team2.pick.get(i);
            }
            GlideUtil.loadImage(url,pick_2List.get(i),pickDefaultList.get(i));
        }

        // An empty or null name shows as an empty string.
        teamName_a1_TV.setText(TextUtils.isEmpty(team1.name_zh) ? "" : team1.name_zh);
        teamName_a2_TV.setText(TextUtils.isEmpty(team2.name_zh) ? "" : team2.name_zh);

        //处理pick下的数据
        if("101".equals(espage.sport_id)){//LOL
            // Each game puts the bars in a different order. For "104" the order is economy,
            // towers, small dragon, big dragon. For other ids the labels keep their previous text.
            programmeName1_TV.setText(UIUtils.getString(R.string.big_dragon));
            programmeName2_TV.setText(UIUtils.getString(R.string.small_dragon));
            programmeName3_TV.setText(UIUtils.getString(R.string.pull_tower));
            programmeName4_TV.setText(UIUtils.getString(R.string.crystal));
        }else if("104".equals(espage.sport_id)){//KOG
            programmeName1_TV.setText(UIUtils.getString(R.string.economics));
            programmeName2_TV.setText(UIUtils.getString(R.string.pull_tower));
            programmeName3_TV.setText(UIUtils.getString(R.string.tyrant));
            programmeName4_TV.setText(UIUtils.getString(R.string.dominate));
        }

        // Defaults give an even half-and-half bar. They remain when both teams have 0 of a stat,
        // so max never becomes 0.
        progressView1.setMax(2);
        progressView1.setProgress(1);
        progressView2.setMax(2);
        progressView2.setProgress(1);
        progressView3.setMax(2);
        progressView3.setProgress(1);
        progressView4.setMax(2);
        progressView4.setProgress(1);
        if("101".equals(espage.sport_id)){//LOL
            if(team1.big_dragons > 0 || team2.big_dragons > 0){
                // For example, blue 3 and red 1 gives max 4 and progress 1, so red fills a quarter
                // of the bar.
                progressView1.setMax(team1.big_dragons + team2.big_dragons);
                progressView1.setProgress(team2.big_dragons);
            }
            progress1_a_TV.setText(team1.big_dragons + "");
            progress1_b_TV.setText(team2.big_dragons + "");

            if(team1.small_dragon > 0 || team2.small_dragon > 0){
                progressView2.setMax(team1.small_dragon + team2.small_dragon);
                progressView2.setProgress(team2.small_dragon);
            }
            progress2_a_TV.setText(team1.small_dragon + "");
            progress2_b_TV.setText(team2.small_dragon + "");

            if(team1.tower > 0 || team2.tower > 0){
                progressView3.setMax(team1.tower + team2.tower);
                progressView3.setProgress(team2.tower);
            }
            progress3_a_TV.setText(team1.tower + "");
            progress3_b_TV.setText(team2.tower + "");

            if(team1.crystal > 0 || team2.crystal > 0){
                progressView4.setMax(team1.crystal + team2.crystal);
                progressView4.setProgress(team2.crystal);
            }
            progress4_a_TV.setText(team1.crystal + "");
            progress4_b_TV.setText(team2.crystal + "");

        }else if("104".equals(espage.sport_id)){//KOG
            if(team1.economy > 0 || team2.economy > 0){
                progressView1.setMax(team1.economy + team2.economy);
                progressView1.setProgress(team2.economy);
            }
            // Economy is shown in thousands with the pattern "0.0". For example, 12300 becomes
            // 12.3f before formatting. The bar still uses the raw totals.
            progress1_a_TV.setText(MoneyUtils.mDecimalFormat((team1.economy / 1000.0f), "0.0") + "");
            progress1_b_TV.setText(MoneyUtils.mDecimalFormat((team2.economy / 1000.0f), "0.0") + "");

            if(team1.tower > 0 || team2.tower > 0){
                progressView2.setMax(team1.tower + team2.tower);
                progressView2.setProgress(team2.tower);
            }
            progress2_a_TV.setText(team1.tower + "");
            progress2_b_TV.setText(team2.tower + "");

            if(team1.small_dragon > 0 || team2.small_dragon > 0){
                progressView3.setMax(team1.small_dragon + team2.small_dragon);
                progressView3.setProgress(team2.small_dragon);
            }
            progress3_a_TV.setText(team1.small_dragon + "");
            progress3_b_TV.setText(team2.small_dragon + "");

            if(team1.big_dragons > 0 || team2.big_dragons > 0){
                progressView4.setMax(team1.big_dragons + team2.big_dragons);
                progressView4.setProgress(team2.big_dragons);
            }
            progress4_a_TV.setText(team1.big_dragons + "");
            progress4_b_TV.setText(team2.big_dragons + "");

        }

        //经济图表
        GlideUtil.loadImage(team1.logo,chart_team1_IM,R.drawable.ic_data_team_portrait);
        GlideUtil.loadImage(team2.logo,chart_team2_IM,R.drawable.ic_data_team_portrait);
        chart_teamName1_TV.setText(team1.name_zh);
        chart_teamName2_TV.setText(team2.name_zh);

        //图表的数据实例
        List<String> xlabel = new ArrayList<>();
        List<String> ylabel = new ArrayList<>();
        // Each eco_list entry is an "x:y" pair. For example, "10:1500" adds "10" to xlabel and
        // "1500" to ylabel.
        if(CommonUtils.ListNotNull(espage.eco_list)) {
            lineChart_LL.setVisibility(View.VISIBLE);
            //拆分x:y格式的数据
            for (String s : espage.eco_list) {
                String[] split = s.split(":");
                // Any entry without exactly one ':', such as "10:15:00" or "10:" (whose trailing
                // empty part split drops), empties both lists. The chart is then hidden instead of
                // drawing partial data.
                if(split.length != 2) {
                    //数据格式不对，清空数据
                    xlabel.clear();
                    ylabel.clear();
                    break;
                }
                xlabel.add(split[0]);
                ylabel.add(split[1]);
            }
            if(!CommonUtils.ListNotNull(xlabel) || !CommonUtils.ListNotNull(ylabel)){
                lineChart_LL.setVisibility(View.GONE);
            }else {
                curveLineView.init(xlabel,ylabel);
            }
        } else
            lineChart_LL.setVisibility(View.GONE);

        // Shared by both player tables, so any callback from them hides the chart indicator.
        SucceedCallBackListener callBackListener = new SucceedCallBackListener() {
            @Override
            public void succeedCallBack(@Nullable Object backData) {
                if(curveLineView != null)
                    curveLineView.hideIndicator();
            }
        };
        //队员1的队员数据
        if(CommonUtils.ListNotNull(espage.blue_player)) {
            teamPlayDataView_1.setVisibility(View.VISIBLE);
            // The second argument selects the side: 0 is used for the blue players and 1 for the
            // red players.
            teamPlayDataView_1.setData(espage, 0, callBackListener);
        }else {
            teamPlayDataView_1.setVisibility(View.GONE);
        }

        //队员2的队员数据
        if(CommonUtils.ListNotNull(espage.red_player)) {
            teamPlayDataView_2.setVisibility(View.VISIBLE);
            teamPlayDataView_2.setData(espage, 1, callBackListener);
        }else {
            teamPlayDataView_2.setVisibility(View.GONE);
        }

    }

}
