/*
 * Shows a dialog with a coach's profile, loaded from the server by the id passed in the intent.
 * afterViews reads the ids and calls getData, which shows the loading state and sends the request.
 * On success the response is parsed into data, and setData fills the portrait, nation and age
 * line, preferred formation, career totals and up to three history slots. Missing fields hide
 * their sections. Tapping the portrait or the name row closes the dialog and opens the player
 * detail page.
 */
package live.renren.top.app.data;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.app.base.BigDialogActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.CoachBasicData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

public class PlayerDialogActivity1 extends BigDialogActivity {

    @Override
    public int getViewId() {
        // Layout inflated by the base dialog; every @BindView id below must exist in it.
        return R.layout.view_player_dialog_data_layout_1;
    }

    @BindView(R.id.portrait_IM)
    ImageView portrait_IM;
    @BindView(R.id.teamPortrait_IM)
    ImageView teamPortrait_IM;
    @BindView(R.id.name_TV)
    TextView name_TV;
    @BindView(R.id.nation_TV)
    TextView nation_TV;
    @BindView(R.id.nation_IM)
    ImageView nation_IM;
    @BindView(R.id.info_TV)
    TextView info_TV;
    @BindView(R.id.career_LL)
    View career_LL;
    @BindView(R.id.session_TV)
    TextView session_TV;
    @BindView(R.id.winDrawLoss_TV)
    TextView winDrawLoss_TV;
    @BindView(R.id.winRate_TV)
    TextView winRate_TV;
    @BindView(R.id.experience_LL)
    LinearLayout experience_LL;
    @BindView(R.id.experienceList_LL)
    LinearLayout experienceList_LL;
    @BindView(R.id.experienceView_1)
    View experienceView_1;
    @BindView(R.id.experienceView_2)
    View experienceView_2;
    @BindView(R.id.experienceView_3)
    View experienceView_3;

    @BindView(R.id.headItem2_LL)
    View headItem2_LL;

    /**
     * Both come from the launching intent in afterViews; playerId is also sent to the server and
     * passed on to the detail page.
     */
    String sportId, playerId;

    /**
     * Parsed response; it stays null until a request succeeds, and setData treats null as empty.
     */
    CoachBasicData data;

    @Override
    public void afterViews() {
        super.afterViews();
        sportId = getStringParam("sport_id");
        playerId = getStringParam("player_id");
        // Called last because the request reads playerId, which must already be set.
        getData();
    }

    private void setData() {
        // A missing response or missing base_info shows the empty state and skips all view
        // filling.
        if (data == null || data.base_info == null) {
            loadingLayout.showEmpty();
            return;
        }
        loadingLayout.showContent();
        CoachBasicData.BaseInfo baseInfo = data.base_info;
        GlideUtil.loadCircleImage(baseInfo.ma_logo, portrait_IM, R.drawable.ic_common_default_player_header);
        GlideUtil.loadImage(baseInfo.team_logo, teamPortrait_IM, R.drawable.ic_data_team_portrait);
        name_TV.setText(baseInfo.name_zh);
        if (CommonUtils.isEmptyOrNull(baseInfo.nation_logo)) {
            nation_IM.setVisibility(View.GONE);
        } else {
            nation_IM.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(baseInfo.nation_logo, nation_IM, R.drawable.ic_data_team_portrait);
        }
        // The age suffix starts with two spaces to separate it from the nation text; for age 30 it
        // is two spaces, 30 and the years-old string, while age 0 or less leaves it empty.
        String ageStr = "";
        if (data.base_info.age > 0) {
            ageStr = "  " + data.base_info.age + UIUtils.getString(R.string.years_old);
        }
        if (CommonUtils.isEmptyOrNull(baseInfo.nation)) {
            nation_TV.setText(ageStr);
        } else {
            nation_TV.setText(baseInfo.nation + ageStr);
        }
        // The header row is hidden when neither a nation nor a positive age produced text, judged
        // after trimming so text made only of spaces also counts as empty.
        try {
            if (CommonUtils.isEmptyOrNull(nation_TV.getText().toString().trim())) {
                headItem2_LL.setVisibility(View.GONE);
            } else {
                headItem2_LL.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }

        // With no preferred formation, the info text is left as the layout set it.
        if (!TextUtils.isEmpty(data.base_info.preferred_formation)) {
            info_TV.setText(UIUtils.getString(R.string.commonly_used_data) + "  " + data.base_info.preferred_formation);
        }
        //生涯统计
        CoachBasicData.CareerSummary professional_career_summary = data.professional_career_summary;
        // The career block shows only when there is at least one match; a summary with 0 matches,
        // or no summary, hides it.
        if (professional_career_summary == null || professional_career_summary.matches <= 0) {
            career_LL.setVisibility(View.GONE);
        } else {
            career_LL.setVisibility(View.VISIBLE);
            CoachBasicData.CareerSummary careerSummary = data.professional_career_summary;
            session_TV.setText(careerSummary.matches + "");
            winDrawLoss_TV.setText(careerSummary.win + "/" + careerSummary.draw + "/" + careerSummary.lose);
            winRate_TV.setText(careerSummary.win_rate);
        }


        //生涯经历
        List<View> views = new ArrayList<View>() {{
            add(experienceView_1);
            add(experienceView_2);
            add(experienceView_3);
        }};

        // Example: with two entries, slots 1 and 2 are filled and slot 3 gets null and is hidden;
        // with five entries, only the first three are shown.
        if (data.history.size() > 0) {
            experience_LL.setVisibility(View.VISIBLE);
            for (int i = 0; i < views.size(); i++) {
                if (i < data.history.size()) {
                    setExperienceViewData(views.get(i), data.history.get(i));
                } else {
                    setExperienceViewData(views.get(i), null);
                }
            }
        } else {
            experience_LL.setVisibility(View.GONE);
        }

    }

    @Override
    public void getData() {
        loadingLayout.showLoading();
        // The player id is sent under the manager_id key, and the response is parsed as coach
        // data.
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_MANAGER_INFO_POP, new HashMap<String, String>() {{
            put("manager_id", playerId);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int statusCode, String e) {
                // On failure the error state is shown and data keeps its previous value.
                loadingLayout.showError();
            }

            @Override
            public void onUiSuccess(Object o) {
                // Content is shown first, but setData may switch at once to the empty state when
                // the parsed result has no base_info.
                loadingLayout.showContent();
                data = HandlerJsonUtils.handlerJson(o.toString(), CoachBasicData.class);
                setData();
            }
        });
    }

    /**
     * Closes this dialog before opening the detail page, passing the same ids plus type 1.
     */
    @OnClick({R.id.portrait_IM, R.id.name_LL})
    void gotoDetailPage() {
        myFinish();
        startClass(R.string.PlayerDetailActivity, IntentUtils.getHashObj(new String[]{
                "player_id", playerId,
                "sport_id", sportId,
                "type", "1"
        }));
    }


    /**
     * Fills one history slot by looking up its child views by id; a null entry hides the slot
     * instead.
     */
    void setExperienceViewData(View view, CoachBasicData.History historyBean) {
        if (historyBean == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        ImageView portrait_1_IM = view.findViewById(R.id.portrait_1_IM);
        TextView teamName_TV = view.findViewById(R.id.teamName_TV);
        TextView coachNum_TV = view.findViewById(R.id.coachNum_TV);
        TextView position_TV = view.findViewById(R.id.position_TV);
        TextView coachTime_TV = view.findViewById(R.id.coachTime_TV);
        TextView winDrawLoss_1_TV = view.findViewById(R.id.winDrawLoss_1_TV);
        TextView winRate_1_TV = view.findViewById(R.id.winRate_1_TV);
        TextView per_game_points_TV = view.findViewById(R.id.per_game_points_TV);
        TextView per_game_points_get_lost_TV = view.findViewById(R.id.per_game_points_get_lost_TV);

        GlideUtil.loadImage(historyBean.team_logo, portrait_1_IM, R.drawable.ic_data_team_portrait);
        teamName_TV.setText(historyBean.team_name);
        coachNum_TV.setText(historyBean.matches + UIUtils.getString(R.string.court));
        position_TV.setText(historyBean.getPositionString());
        // joined and contract_until are taken as seconds and multiplied by 1000 for milliseconds,
        // so joined 100 becomes 100000; the long literal makes the product a long. With joined 0
        // or less the time text is cleared, and contract_until is not shown.
        if (historyBean.joined > 0) {
            coachTime_TV.setText(DateUtils.covertDateToString(historyBean.joined * 1000l, DateUtils.SHORT_DATE_FORMAT3) + "~" + DateUtils.covertDateToString(historyBean.contract_until * 1000l, DateUtils.SHORT_DATE_FORMAT3));
        } else {
            coachTime_TV.setText("");
        }
        winDrawLoss_1_TV.setText(historyBean.win + "/" + historyBean.draw + "/" + historyBean.lose);
        winRate_1_TV.setText(historyBean.win_rate);
        per_game_points_TV.setText(historyBean.ppm);
        // The goals value arrives with a colon separator and is shown with a slash, so 1.5:0.8 is
        // displayed as 1.5/0.8.
        per_game_points_get_lost_TV.setText(historyBean.goal_ppt.replace(":", "/"));

    }
}
