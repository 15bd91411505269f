/*
 * Holds the fan-club reply: the club flag, an explanatory url, a user id, and two alternative
 * views of the club, one for a member and one for a non-member. Plain getters and setters store
 * and return values unchanged.
 */
package live.renren.top.kit.bean;

/**
 * Reply of /v14/room/fans. is_fans: 1 the anchor has no fan club, 2 it has one; url explains the club.
 */
public class FansClubInfoData {
    private int is_fans;
    private String url;
    private String user_id;
    /**
     * Either view may be null; which one to read is not enforced here.
     */
    private FansClubYesData yes_room_fans;
    private FansClubNoData no_room_fans;

    public int getIs_fans() {
        return is_fans;
    }

    public void setIs_fans(int is_fans) {
        this.is_fans = is_fans;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public FansClubYesData getYes_room_fans() {
        return yes_room_fans;
    }

    public void setYes_room_fans(FansClubYesData yes_room_fans) {
        this.yes_room_fans = yes_room_fans;
    }

    public FansClubNoData getNo_room_fans() {
        return no_room_fans;
    }

    public void setNo_room_fans(FansClubNoData no_room_fans) {
        this.no_room_fans = no_room_fans;
    }
}
