package live.wildfire.chat.kit.bean;

import com.google.gson.Gson;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.SPUtil;

/**
 * Score-alert settings of one sport (type 0 football, 1 basketball), kept in the preferences as JSON.
 * tipsRange indexes tipsRangeString (0 all matches, 1 hot matches only, 2 off; basketball has no option 0);
 * voicePrompt indexes voicePromptString. A saved change is posted on the EventBus so the match lists redraw.
 */
public class GoalSettingData {
    public static final String[] tipsRangeString = {"全部比赛", "热门比赛", "关闭提示"};
    public static final String[] voicePromptString = {"默认提示音", "哨声", "静音"};

    private int tipsRange;
    private int voicePrompt;
    private boolean needRedYellowCard = true;
    private boolean needPreMatchRanking = true;
    private boolean needGoalVibration = true;
    private boolean needRedCardVoice = true;
    private boolean needRedVibration = true;

    public int getTipsRange() {
        return tipsRange;
    }

    public void setTipsRange(int tipsRange) {
        this.tipsRange = tipsRange;
    }

    public int getVoicePrompt() {
        return voicePrompt;
    }

    public void setVoicePrompt(int voicePrompt) {
        this.voicePrompt = voicePrompt;
    }

    public boolean isNeedRedYellowCard() {
        return needRedYellowCard;
    }

    public void setNeedRedYellowCard(boolean needRedYellowCard) {
        this.needRedYellowCard = needRedYellowCard;
    }

    public boolean isNeedPreMatchRanking() {
        return needPreMatchRanking;
    }

    public void setNeedPreMatchRanking(boolean needPreMatchRanking) {
        this.needPreMatchRanking = needPreMatchRanking;
    }

    public boolean isNeedGoalVibration() {
        return needGoalVibration;
    }

    public void setNeedGoalVibration(boolean needGoalVibration) {
        this.needGoalVibration = needGoalVibration;
    }

    public boolean isNeedRedCardVoice() {
        return needRedCardVoice;
    }

    public void setNeedRedCardVoice(boolean needRedCardVoice) {
        this.needRedCardVoice = needRedCardVoice;
    }

    public boolean isNeedRedVibration() {
        return needRedVibration;
    }

    public void setNeedRedVibration(boolean needRedVibration) {
        this.needRedVibration = needRedVibration;
    }

    private static final String SP_KEY = "goal_setting_";
    private static GoalSettingData footballSetting;
    private static GoalSettingData basketballSetting;

    /**
     * Loads both settings from the preferences once; a missing or unreadable entry gives the defaults
     * (basketball starts at tipsRange 1, its first offered option).
     */
    public static synchronized void init() {
        if (footballSetting == null) {
            footballSetting = load(0);
        }
        if (basketballSetting == null) {
            basketballSetting = load(1);
        }
    }

    private static GoalSettingData load(int type) {
        GoalSettingData data = null;
        String json = SPUtil.getStringValue(SP_KEY + type);
        if (json != null && !json.isEmpty()) {
            try {
                data = new Gson().fromJson(json, GoalSettingData.class);
            } catch (Exception ignored) {
                data = null;
            }
        }
        if (data == null) {
            data = new GoalSettingData();
            if (type == 1) {
                data.tipsRange = 1;
            }
        }
        return data;
    }

    public static GoalSettingData getFootballSetting() {
        init();
        return footballSetting;
    }

    public static GoalSettingData getBasketballSetting() {
        init();
        return basketballSetting;
    }

    /**
     * 0 football, any other type basketball.
     */
    public static GoalSettingData getBallSetting(int type) {
        return type == 0 ? getFootballSetting() : getBasketballSetting();
    }

    /**
     * Keeps and stores the setting of the sport, then announces it.
     */
    public static void setBallSetting(int type, GoalSettingData data) {
        if (data == null) return;
        if (type == 0) {
            footballSetting = data;
        } else {
            basketballSetting = data;
        }
        SPUtil.setStringValue(SP_KEY + (type == 0 ? 0 : 1), new Gson().toJson(data));
        EventBusUtil.post(data);
    }
}
