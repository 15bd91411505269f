package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.bean.FunGameHistoryData;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.wildfire.chat.kit.bean.FunGameListData;

/**
 * The live room's window for side panels (fans club, diamonds, quizzes, prize draws). Each
 * panel is made on its first use and lies over the window; the panels that are open form a
 * stack, so back closes the one opened last.
 */
public class LivePlayWindowView extends FrameLayout {

    public enum WindowName {
        FANS_GROUP("fans_group"),
        DIAMOND_PAY("diamond_pay"),
        FUN_GAME_LIST("fun_game_list"),
        FUN_GAME_HISTORY("fun_game_history"),
        FUN_GAME_RULE("fun_game_rule"),
        FUN_GAME_APPEAL("fun_game_appeal"),
        PRIZE_DRAW("prize_draw"),
        PRIZE_DRAW_RECORDS("prize_draw_records"),
        MSG_REPORT("msg_report");

        public final String name;

        WindowName(String name) {
            this.name = name;
        }
    }

    private LivePlayActivity activity;
    private final Map<WindowName, LivePlayWindowChildParentView> panels = new EnumMap<>(WindowName.class);
    /**
     * Open panels, the last one on top.
     */
    private final List<LivePlayWindowChildParentView> shown = new ArrayList<>();

    public LivePlayWindowView(Context context) {
        super(context);
    }

    public LivePlayWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(LivePlayActivity activity) {
        this.activity = activity;
    }

    private LivePlayWindowChildParentView getPanel(WindowName name) {
        LivePlayWindowChildParentView panel = panels.get(name);
        if (panel == null && activity != null) {
            switch (name) {
                case FANS_GROUP:
                    panel = new LivePlayFansView(activity);
                    break;
                case DIAMOND_PAY:
                    panel = new LivePlayDiamondView(activity);
                    break;
                case FUN_GAME_LIST:
                    panel = new FunGameListView(activity);
                    break;
                case FUN_GAME_HISTORY:
                    panel = new FunGameHistoryView(activity);
                    break;
                case FUN_GAME_RULE:
                    panel = new FunGameRuleView(activity);
                    break;
                case FUN_GAME_APPEAL:
                    panel = new FunGameAppealView(activity);
                    break;
                case PRIZE_DRAW:
                    panel = new PrizeDrawTabView(activity);
                    break;
                case PRIZE_DRAW_RECORDS:
                    panel = new PrizeDrawRecordsView(activity);
                    break;
                case MSG_REPORT:
                    panel = new MsgReportView(activity);
                    break;
            }
            addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            panel.init(activity, this);
            panels.put(name, panel);
        }
        return panel;
    }

    private void show(WindowName name, boolean show) {
        LivePlayWindowChildParentView panel = show ? getPanel(name) : panels.get(name);
        if (panel != null) {
            panel.showView(show);
        }
    }

    void onChildShow(LivePlayWindowChildParentView panel) {
        shown.remove(panel);
        shown.add(panel);
        panel.bringToFront();
    }

    void onChildHide(LivePlayWindowChildParentView panel) {
        shown.remove(panel);
    }

    /**
     * The name of the panel on top, or null when none is open.
     */
    public String currentShow() {
        if (shown.isEmpty()) {
            return null;
        }
        LivePlayWindowChildParentView top = shown.get(shown.size() - 1);
        for (Map.Entry<WindowName, LivePlayWindowChildParentView> entry : panels.entrySet()) {
            if (entry.getValue() == top) {
                return entry.getKey().name;
            }
        }
        return null;
    }

    /**
     * The panel of that name, or null when it was never opened.
     */
    public View getViewByName(String name) {
        for (Map.Entry<WindowName, LivePlayWindowChildParentView> entry : panels.entrySet()) {
            if (entry.getKey().name.equals(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public boolean hasShow() {
        return !shown.isEmpty();
    }

    /**
     * Closes the panel on top; false when none was open.
     */
    public boolean backPress() {
        if (shown.isEmpty()) {
            return false;
        }
        shown.get(shown.size() - 1).showView(false);
        return true;
    }

    public void closeAllView() {
        for (LivePlayWindowChildParentView panel : new ArrayList<>(shown)) {
            panel.showView(false);
        }
    }

    public void showFansGroup(boolean show) {
        show(WindowName.FANS_GROUP, show);
    }

    public void showDiamondPay(boolean show) {
        show(WindowName.DIAMOND_PAY, show);
    }

    /**
     * A recharge went through: the diamond panel has done its job and closes.
     */
    public void diamondDone() {
        show(WindowName.DIAMOND_PAY, false);
    }

    /**
     * Reloads the diamond panel's data while it is open.
     */
    public void getDiamondViewData() {
        LivePlayDiamondView panel = (LivePlayDiamondView) panels.get(WindowName.DIAMOND_PAY);
        if (panel != null && panel.isShow()) {
            panel.view_diamond_pay.getData();
        }
    }

    public void closeDiamondInputDialog() {
        LivePlayDiamondView panel = (LivePlayDiamondView) panels.get(WindowName.DIAMOND_PAY);
        if (panel != null) {
            panel.view_diamond_pay.closeInputDialog();
        }
    }

    /**
     * Opens (with the room's data) or closes the quiz list.
     */
    public void showFunGameList(LiveRoomDetailData data, boolean show) {
        if (show) {
            FunGameListView panel = (FunGameListView) getPanel(WindowName.FUN_GAME_LIST);
            if (panel != null && data != null) {
                panel.setData(data);
            }
        }
        show(WindowName.FUN_GAME_LIST, show);
    }

    /**
     * A quiz was added or changed: an open quiz list loads again.
     */
    public void showNewGameList() {
        FunGameListView panel = (FunGameListView) panels.get(WindowName.FUN_GAME_LIST);
        if (panel != null && panel.isShow()) {
            panel.refresh(true);
        }
    }

    public void showFunGameHistoryList(boolean show) {
        show(WindowName.FUN_GAME_HISTORY, show);
    }

    public void showFunGameRule(boolean show) {
        show(WindowName.FUN_GAME_RULE, show);
    }

    /**
     * Opens the appeal panel for one of the user's stakes (from the quiz history), or closes it.
     */
    public void showFunGameAppeal(FunGameHistoryData data, boolean show) {
        if (show) {
            FunGameAppealView panel = (FunGameAppealView) getPanel(WindowName.FUN_GAME_APPEAL);
            if (panel != null && data != null) {
                panel.setData(data);
            }
        }
        show(WindowName.FUN_GAME_APPEAL, show);
    }

    /**
     * An appeal was sent: the quiz history loads again to show it.
     */
    void notifyAppeal() {
        FunGameHistoryView history = (FunGameHistoryView) panels.get(WindowName.FUN_GAME_HISTORY);
        if (history != null) {
            history.notifyAppeal();
        }
    }

    /**
     * Opens the report panel for a chat line (the room's anchor named in the report), or closes it.
     */
    public void showMsgReport(ChatRoomData chatRoomData, String anchor, boolean show) {
        if (show) {
            MsgReportView panel = (MsgReportView) getPanel(WindowName.MSG_REPORT);
            if (panel != null && chatRoomData != null) {
                panel.setData(chatRoomData, anchor);
            }
        }
        show(WindowName.MSG_REPORT, show);
    }

    /**
     * Opens (with the room's data) or closes the prize draw panel.
     */
    public void showPrizeDrawTab(LiveRoomDetailData data, boolean show) {
        if (show) {
            PrizeDrawTabView panel = (PrizeDrawTabView) getPanel(WindowName.PRIZE_DRAW);
            if (panel != null && data != null) {
                panel.setData(data);
            }
        }
        show(WindowName.PRIZE_DRAW, show);
    }

    /**
     * Opens the prize draw records (from the prize draw panel).
     */
    public void showPrizeDrawRecords(LiveRoomDetailData data, boolean show) {
        if (show) {
            PrizeDrawRecordsView panel = (PrizeDrawRecordsView) getPanel(WindowName.PRIZE_DRAW_RECORDS);
            if (panel != null && data != null) {
                panel.setData(data);
            }
        }
        show(WindowName.PRIZE_DRAW_RECORDS, show);
    }

    /**
     * New quiz odds and states for the quiz panels that exist.
     */
    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> dataMap) {
        FunGameListView list = (FunGameListView) panels.get(WindowName.FUN_GAME_LIST);
        if (list != null) {
            list.notifyData(dataMap);
        }
        FunGameHistoryView history = (FunGameHistoryView) panels.get(WindowName.FUN_GAME_HISTORY);
        if (history != null) {
            history.notifyData(dataMap);
        }
    }
}
