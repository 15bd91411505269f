/*
 * Shows a referee's profile in a dialog-style screen. afterViews reads the ids from the launch
 * parameters, hides the header parts and list container the referee view does not use, sets the
 * referee-specific titles, then calls getData. getData requests the referee info and parses the
 * response into the shared data field. setData then fills the header, the career totals and up to
 * three experience rows through setExperienceViewData. A failed request shows the error state; a
 * response without base info shows the empty state.
 */
package live.renren.top.app.data;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.app.base.BigDialogActivity;
import live.renren.top.kit.bean.RefereeData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

public class PlayerDialogActivity2 extends BigDialogActivity {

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
    @BindView(R.id.experienceList2_LL)
    LinearLayout experienceList2_LL;
    @BindView(R.id.experienceView_R_1)
    View experienceView_R_1;
    @BindView(R.id.experienceView_R_2)
    View experienceView_R_2;
    @BindView(R.id.experienceView_R_3)
    View experienceView_R_3;

    @BindView(R.id.experience_TV)
    TextView experience_TV;
    @BindView(R.id.experienceBottom_TV)
    TextView experienceBottom_TV;
    @BindView(R.id.title2_TV)
    TextView title2_TV;
    @BindView(R.id.title3_TV)
    TextView title3_TV;

    @BindView(R.id.headItem2_LL)
    View headItem2_LL;
    @BindView(R.id.nameArrow_IM)
    View nameArrow_IM;

    /**
     * Read from the launch parameters in afterViews; playerId is sent to the server as the
     * referee_id query value.
     */
    String playerId;
    String sportId;
    /**
     * Parsed response, null until a request succeeds and replaced by each later successful
     * getData.
     */
    RefereeData data;

    @Override
    public int getViewId() {
        return R.layout.view_player_dialog_data_layout_1;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        sportId = getStringParam("sport_id");
        playerId = getStringParam("player_id");
        // Team logo and nation flag are hidden before any data arrives and are not shown again by
        // setData.
        teamPortrait_IM.setVisibility(View.GONE);
        nation_IM.setVisibility(View.GONE);
        experience_TV.setText(UIUtils.getString(R.string.enforcement_experience));
        experienceBottom_TV.setText(UIUtils.getString(R.string.only_show_last_3_enforcement));
        title2_TV.setText(UIUtils.getString(R.string.home_win_draw_loss));
        // Switches to the second experience container and hides the first.
        experienceList_LL.setVisibility(View.GONE);
        experienceList2_LL.setVisibility(View.VISIBLE);
        nameArrow_IM.setVisibility(View.GONE);
        getData();
    }

    @Override
    public void getData() {
        loadingLayout.showLoading();
        // Endpoint is the base address plus the referee info path; the only query parameter is
        // referee_id, filled from playerId.
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_REFEREE_INFO_POP, new HashMap<String, String>() {
            {
                put("referee_id", playerId);
            }
        }, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int errorCode, String content) {
                loadingLayout.showError();
            }

            @Override
            public void onUiSuccess(Object t) {
                // If parsing yields null, setData shows the empty state instead of content.
                data = HandlerJsonUtils.handlerJson(t.toString(), RefereeData.class);
                setData();
            }
        });
    }

    private void setData() {
        // Empty state when the response could not be parsed or lacks base_info; no other view is
        // changed in that case.
        if (data == null || data.base_info == null) {
            loadingLayout.showEmpty();
            return;
        }
        loadingLayout.showContent();
        RefereeData.BaseInfo info = data.base_info;
        // The portrait is always the fixed default referee drawable; no remote image is loaded.
        portrait_IM.setImageResource(R.drawable.ic_data_default_referee_header);
        name_TV.setText(info.short_name);
        // The second header row appears only for a non-empty name_en, so an empty string hides the
        // whole row.
        if (!TextUtils.isEmpty(info.name_en)) {
            headItem2_LL.setVisibility(View.VISIBLE);
            nation_TV.setText(info.name_en);
        } else {
            headItem2_LL.setVisibility(View.GONE);
        }
        // An age of 0 or below hides the line; for example 34 shows "34" followed by the localized
        // years-old suffix.
        if (data.base_info.age > 0) {
            info_TV.setVisibility(View.VISIBLE);
            info_TV.setText(data.base_info.age + UIUtils.getString(R.string.years_old));
        } else {
            info_TV.setVisibility(View.GONE);
        }
        career_LL.setVisibility(View.VISIBLE);
        RefereeData.BaseInfo baseInfo = data.base_info;
        // Concatenating with "" turns the value into a String, so setText treats it as text.
        session_TV.setText(baseInfo.matches + "");
        // Shown as win/draw/loss, so 12, 5 and 3 become "12/5/3".
        winDrawLoss_TV.setText(baseInfo.win + "/" + baseInfo.draw + "/" + baseInfo.lose);
        winRate_TV.setText(baseInfo.win_rate);

        // The three fixed row views in display order; their count caps how many experiences can
        // appear.
        List<View> viewList = new ArrayList<View>() {
            {
                add(experienceView_R_1);
                add(experienceView_R_2);
                add(experienceView_R_3);
            }
        };
        // Fill up to three experience rows; rows without data are hidden
        if (data.experiences.size() > 0) {
            // For example, two experiences fill rows 1 and 2 and hide row 3, while five
            // experiences fill all three rows and the last two are not shown.
            experience_LL.setVisibility(View.VISIBLE);
            for (int i = 0; i < viewList.size(); i++) {
                if (i < data.experiences.size()) {
                    setExperienceViewData(viewList.get(i), data.experiences.get(i));
                } else {
                    setExperienceViewData(viewList.get(i), null);
                }
            }
        } else {
            experience_LL.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up its child views by id inside the given row, so each of the three rows must contain
     * the same child ids. A null item hides the row and returns before any child is touched.
     */
    void setExperienceViewData(View view, RefereeData.History item) {
        if (item == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        ImageView portraitIM = (ImageView) view.findViewById(R.id.portrait_1_IM);
        TextView teamName_TV = (TextView) view.findViewById(R.id.teamName_TV);

        TextView coachNum_TV = (TextView) view.findViewById(R.id.coachNum_TV);
        TextView coachTime_TV = (TextView) view.findViewById(R.id.coachTime_TV);
        TextView winDrawLoss_1_TV = (TextView) view.findViewById(R.id.winDrawLoss_1_TV);

        TextView value2_TV = (TextView) view.findViewById(R.id.value2_TV);
        TextView value3_TV = (TextView) view.findViewById(R.id.value3_TV);
        // Event logo goes through GlideUtil, with the team-portrait drawable passed as the default
        // image.
        GlideUtil.loadImage(item.event_logo, portraitIM, R.drawable.ic_data_team_portrait);
        teamName_TV.setText(item.short_name_zh);
        // Match count followed by a localized unit string.
        coachNum_TV.setText(item.matches + UIUtils.getString(R.string.court));
        coachTime_TV.setText(item.season);
        winDrawLoss_1_TV.setText(item.win + "/" + item.draw + "/" + item.lose);

        // Red and yellow averages joined with a slash, so 0.2 and 3.5 give "0.2/3.5".
        value2_TV.setText(item.red_avg + "/" + item.yellow_avg);
        value3_TV.setText(item.kick_avg);
    }

}
