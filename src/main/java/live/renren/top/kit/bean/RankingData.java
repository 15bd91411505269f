/*
 * Holds one ranking row with the user's count and room state, and reports itself as CommData type
 * 0 so a list mixing CommData rows can tell it apart.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * One anchor of the ranking board.
 */
public class RankingData implements CommData {
    private String user_id;
    private String user_nickname;
    private String portrait;
    private long quantity;
    private String room_id;
    private int room_status;
    private int follow_status;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public long getQuantity() {
        return quantity;
    }

    public String getRoom_id() {
        return room_id;
    }

    public int getRoom_status() {
        return room_status;
    }

    public int getFollow_status() {
        return follow_status;
    }

    /**
     * follow_status is the only field with a setter, so a follow or unfollow can be shown without
     * reloading the row.
     */
    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    @Override
    public int getCommDataType() {
        // 0 sets these rows apart from the other CommData types here: 1 for SearchUserData and 103
        // for ReserveRecommendData.
        return 0;
    }
}
