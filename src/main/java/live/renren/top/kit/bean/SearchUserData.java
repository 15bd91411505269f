/*
 * Holds one user or anchor row with profile, room and follow data, all read-only through getters.
 * It reports CommData type 1 so lists mixing row types can tell it apart.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * A user or anchor row (search results, home ranking).
 */
public class SearchUserData implements CommData {
    private String userid;
    private String showName;
    private String portrait;
    private String chatroom_id;
    private boolean open;
    private int status;
    private int day;
    private long live_end_time;
    /**
     * sport_id is an int here, while other classes in this package keep it as a String.
     */
    private int sport_id;
    private String room_title;
    private int follow_status;
    /**
     * follow_num is a long, so follower counts above the int range still fit.
     */
    private long follow_num;
    private int high_account;
    private int operate_account;

    public String getUserid() {
        return userid;
    }

    public String getShowName() {
        return showName;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public boolean isOpen() {
        return open;
    }

    public int getStatus() {
        return status;
    }

    public int getDay() {
        return day;
    }

    public long getLive_end_time() {
        return live_end_time;
    }

    public int getSport_id() {
        return sport_id;
    }

    public String getRoom_title() {
        return room_title;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public long getFollow_num() {
        return follow_num;
    }

    public int getHigh_account() {
        return high_account;
    }

    public int getOperate_account() {
        return operate_account;
    }

    @Override
    public int getCommDataType() {
        // 1 sets these rows apart from RankingData's 0 and ReserveRecommendData's 103.
        return 1;
    }
}
