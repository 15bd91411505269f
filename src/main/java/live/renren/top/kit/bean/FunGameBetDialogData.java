/*
 * Carries the inputs of the bet dialog: the configured limits, the room id, the guess being bet on
 * and which option was picked. Each setter returns this, so all fields can be filled in one
 * chained expression.
 */
package live.renren.top.kit.bean;

import live.wildfire.chat.kit.bean.FunGameListData;
import live.wildfire.chat.kit.bean.FunGamesConfig;

/**
 * What the bet dialog needs: the limits, the room, the guess and the chosen side (home = option one).
 */
public class FunGameBetDialogData {
    private FunGamesConfig config;
    private String room_id;
    private FunGameListData.QuchaiListBean quchaiListBean;
    /**
     * true picks option one (the home side) and false the other option; it stays false when
     * setHome is never called.
     */
    private boolean home;

    public FunGamesConfig getConfig() {
        return config;
    }

    public FunGameBetDialogData setConfig(FunGamesConfig config) {
        this.config = config;
        return this;
    }

    public String getRoom_id() {
        return room_id;
    }

    public FunGameBetDialogData setRoom_id(String room_id) {
        this.room_id = room_id;
        return this;
    }

    public FunGameListData.QuchaiListBean getQuchaiListBean() {
        return quchaiListBean;
    }

    public FunGameBetDialogData setQuchaiListBean(FunGameListData.QuchaiListBean quchaiListBean) {
        this.quchaiListBean = quchaiListBean;
        return this;
    }

    public boolean isHome() {
        return home;
    }

    public FunGameBetDialogData setHome(boolean home) {
        this.home = home;
        return this;
    }
}
