package live.renren.top.kit.bean;

/**
 * EventBus event posted when the socket (re)connects; Type names the result codes of socket replies.
 */
public class SocketMessageData {
    public enum Type {
        MESS_GIFT_SUCCESS("200");

        private final String key;

        Type(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
