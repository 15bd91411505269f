/*
 * Describes one home-page section as read from a reply: identity, title, icon, link, layout style,
 * a paging flag and the live-room cards it holds. It and its nested RoomsBean have getters only,
 * so the data stays as deserialized.
 */
package live.renren.top.kit.bean;

import java.util.List;

/**
 * One plate (section) of the home list.
 */
public class HomePlateData {
    private String id;
    private String name;
    private String img;
    private String url;
    /**
     * style and is_page are raw integers; this class names and checks none of their values.
     */
    private int style;
    private int is_page;
    /**
     * rooms has no initializer, so it is null, not empty, when the reply omits it; check it before
     * iterating.
     */
    private List<RoomsBean> rooms;

    public String getId() {
        return id;
    }

    /**
     * The plate's title, its icon and the page its "more" opens (may be empty).
     */
    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public int getStyle() {
        return style;
    }

    public int getIs_page() {
        return is_page;
    }

    public List<RoomsBean> getRooms() {
        return rooms;
    }

    /**
     * A live-room card of a plate.
     */
    public static class RoomsBean {
        /**
         * Room and match ids are strings, unlike the int ids in IncidentEventData, so compare them
         * with equals.
         */
        private String room_id;
        private String match_id;
        private String sport_id;
        private String room_title;
        private String user_nickname;
        private String portrait;
        private String cover;
        private String screenshot_url;
        private String label_url;
        /**
         * 2 while the room is live.
         */
        private int room_status;
        /**
         * hot is a long, so popularity counts above the int limit of 2147483647 still fit.
         */
        private long hot;

        public String getRoom_id() {
            return room_id;
        }

        public String getMatch_id() {
            return match_id;
        }

        public String getSport_id() {
            return sport_id;
        }

        public String getRoom_title() {
            return room_title;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getCover() {
            return cover;
        }

        public String getScreenshot_url() {
            return screenshot_url;
        }

        public String getLabel_url() {
            return label_url;
        }

        public int getRoom_status() {
            return room_status;
        }

        public long getHot() {
            return hot;
        }
    }
}
