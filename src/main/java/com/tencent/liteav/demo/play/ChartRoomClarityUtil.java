package com.tencent.liteav.demo.play;

import live.renren.top.kit.bean.LivePlayFlow;

/**
 * The clarity (play flow) the viewer picked by hand in one live room player's clarity panel. The
 * room falls back to it when its saved clarity no longer matches the room's flows.
 */
public class ChartRoomClarityUtil {
    private LivePlayFlow curLivePlayFlowByAction;

    /**
     * The flow picked by hand in this player, or null when the viewer has not picked one.
     */
    public LivePlayFlow getCurLivePlayFlowByAction() {
        return curLivePlayFlowByAction;
    }

    public void setCurLivePlayFlowByAction(LivePlayFlow flow) {
        this.curLivePlayFlowByAction = flow;
    }
}
