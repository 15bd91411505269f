/*
 * Settings screen for goal alerts of one sport, chosen by the "type" string parameter: 0 is
 * football, which also shows card and data-trace options, and 1 is basketball. afterViews loads
 * the stored GoalSettingData for that type, fills the switches and labels, and attaches the
 * listeners last, after the initial states are set. Each switch change or dialog choice changes
 * the shared ballData and saves the whole object through GoalSettingData.setBallSetting. The
 * data-trace switch instead writes a shared preference and posts an event.
 */
package live.renren.top.app.matchs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.SimpleDialogData2;
import live.renren.top.kit.bean.SimpleDialogData2Bean;
import live.renren.top.kit.events.DataTraceEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.wildfire.chat.kit.bean.GoalSettingData;

/**
 * 进球设置
 */
public class GoalSettingActivity extends RRActivity implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.switch_red_yellow_card)
    SwitchButton switchRedYellowCard;//是否需要红黄牌播报

    @BindView(R.id.ll_red_yellow_card)
    LinearLayout llRedYellowCard;

    @BindView(R.id.switch_pre_match_ranking)
    SwitchButton switchPreMatchRanking;//赛前排名 是否显示

    @BindView(R.id.tv_tips_range)
    TextView tvTipsRange;

    @BindView(R.id.tv_tips_type)
    TextView tvTipsType;

    @BindView(R.id.tv_voice_prompt)
    TextView tvVoicePrompt;

    @BindView(R.id.switch_goal_vibration)
    SwitchButton switchGoalVibration;//进球震动 是否开启

    @BindView(R.id.switch_red_card_voice)
    SwitchButton switchRedCardVoice;

    @BindView(R.id.switch_red_vibration)
    SwitchButton switchRedVibration;

    @BindView(R.id.ll_tips_range)
    LinearLayout llTipsRange;

    @BindView(R.id.ll_all_tips_content)
    LinearLayout llAllTipsContent;

    @BindView(R.id.ll_football_content)
    LinearLayout llFootballContent;

    @BindView(R.id.ll_data_trace)
    LinearLayout ll_data_trace;

    @BindView(R.id.switch_data_trace)
    SwitchButton switchDataTrace;//是否需要开启数据埋点

    /**
     * Settings for the current sport, loaded in afterViews; every change updates this object and
     * then saves all of it.
     */
    private GoalSettingData ballData;
    /**
     * 0 for football and 1 for basketball, as the title chosen in afterViews shows.
     */
    private int type;

    @Override
    public void afterViews() {
        int type = NumberUtils.stringToInt(getStringParam("type"));
        this.type = type;
        // Any value above 1 is rejected: a toast is shown and the screen closes before any view is
        // set up.
        if (type > 1) {
            toast("类型错误");
            finish();
            return;
        }

        commTitle.init(UIUtils.getString(type == 0 ? R.string.football_goal_setting : R.string.basketball_goal_setting));

        tvTipsType.setText(UIUtils.getString(type == 0 ? R.string.red_card_tips : R.string.score_tips));
        // The red/yellow card row, the football-only content and the data-trace row are shown only
        // for football.
        llRedYellowCard.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        llFootballContent.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ll_data_trace.setVisibility(type == 0 ? View.VISIBLE : View.GONE);//只属于足球模块

        GoalSettingData.init();
        ballData = GoalSettingData.getBallSetting(type);

        // A tips range of 2 hides all tip detail rows; tipsRange applies the same rule again when
        // a new range is picked.
        llAllTipsContent.setVisibility(ballData.getTipsRange() == 2 ? View.GONE : View.VISIBLE);
        llTipsRange.setBackgroundResource(R.drawable.selector_common_item);

        switchRedYellowCard.setChecked(ballData.isNeedRedYellowCard());
        switchPreMatchRanking.setChecked(ballData.isNeedPreMatchRanking());
        // The stored indices point straight into the label arrays, so they must stay within
        // tipsRangeString and voicePromptString.
        tvTipsRange.setText(GoalSettingData.tipsRangeString[ballData.getTipsRange()]);
        tvVoicePrompt.setText(GoalSettingData.voicePromptString[ballData.getVoicePrompt()]);
        switchGoalVibration.setChecked(ballData.isNeedGoalVibration());
        switchRedCardVoice.setChecked(ballData.isNeedRedCardVoice());
        switchRedVibration.setChecked(ballData.isNeedRedVibration());

        //数据埋点开关，默认开启
        switchDataTrace.setChecked(SPUtil.getBooleanValue("FOOTBALL_TRACE_DATA", "FOOTBALL_TRACE_ENABLE", true));

        // Attached after the setChecked calls above, so setting the initial states comes before
        // any listener is registered.
        switchRedYellowCard.setOnCheckedChangeListener(this);
        switchPreMatchRanking.setOnCheckedChangeListener(this);
        switchGoalVibration.setOnCheckedChangeListener(this);
        switchRedCardVoice.setOnCheckedChangeListener(this);
        switchRedVibration.setOnCheckedChangeListener(this);
        switchDataTrace.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Picks the flag to update by switch id; each case sets one ballData flag.
        switch (view.getId()) {
            case R.id.switch_red_yellow_card:
                ballData.setNeedRedYellowCard(isChecked);
                break;
            case R.id.switch_pre_match_ranking:
                ballData.setNeedPreMatchRanking(isChecked);
                break;
            case R.id.switch_goal_vibration:
                ballData.setNeedGoalVibration(isChecked);
                break;
            case R.id.switch_red_card_voice:
                ballData.setNeedRedCardVoice(isChecked);
                break;
            case R.id.switch_red_vibration:
                ballData.setNeedRedVibration(isChecked);
                break;
            case R.id.switch_data_trace:
                // Data trace is not stored in ballData but as a preference that defaults to true,
                // as read in afterViews.
                SPUtil.setBooleanValue("FOOTBALL_TRACE_DATA", "FOOTBALL_TRACE_ENABLE", isChecked);
                //通知数据埋点开关已变化
                EventBusUtil.post(DataTraceEvent.buildTraceSwitch(false, 0));
                break;
        }
        // Saved after every switch, including data trace, whose change leaves ballData as it was.
        GoalSettingData.setBallSetting(type, ballData);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_goal_setting;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_tips_range})
    public void tipsRange() {
        // Basketball drops the first tips-range option: the dialog lists labels 1 to n-1, and the
        // picked position is shifted back up by one. Example: with four labels, basketball lists
        // labels 1, 2 and 3, and choosing position 0 stores range 1.
        int setCount = GoalSettingData.tipsRangeString.length;
        if (type == 1) {
            setCount -= 1;
        }

        SimpleDialogData2Bean[] arr = new SimpleDialogData2Bean[setCount];
        for (int i = 0; i < setCount; i++) {
            arr[i] = new SimpleDialogData2Bean(GoalSettingData.tipsRangeString[type == 1 ? (i + 1) : i]);
        }

        SimpleDialogData2 dialogData = new SimpleDialogData2((view, position) -> {
            int index = type == 1 ? (position + 1) : position;
            ballData.setTipsRange(index);
            tvTipsRange.setText(GoalSettingData.tipsRangeString[ballData.getTipsRange()]);
            GoalSettingData.setBallSetting(type, ballData);

            // Applies the afterViews rule again so the detail rows follow the new range at once.
            llAllTipsContent.setVisibility(ballData.getTipsRange() == 2 ? View.GONE : View.VISIBLE);
            llTipsRange.setBackgroundResource(R.drawable.selector_common_item);
        }, arr);
        dialogData.cancelColor = UIUtils.getColor(R.color.colorPrimary);

        // The dialog is shown through the shared dialog manager at level THREE rather than built
        // here.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog2, dialogData);
    }

    @OnClick({R.id.ll_voice_prompt})
    public void voicePrompt() {
        // Every voice prompt option is listed with no offset, so the picked position is stored
        // unchanged.
        SimpleDialogData2Bean[] arr = new SimpleDialogData2Bean[GoalSettingData.voicePromptString.length];
        for (int i = 0; i < GoalSettingData.voicePromptString.length; i++) {
            arr[i] = new SimpleDialogData2Bean(GoalSettingData.voicePromptString[i]);
        }

        SimpleDialogData2 dialogData = new SimpleDialogData2((view, position) -> {
            ballData.setVoicePrompt(position);
            tvVoicePrompt.setText(GoalSettingData.voicePromptString[ballData.getVoicePrompt()]);
            GoalSettingData.setBallSetting(type, ballData);
        }, arr);
        dialogData.cancelColor = UIUtils.getColor(R.color.colorPrimary);

        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog2, dialogData);
    }

}
