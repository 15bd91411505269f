package live.renren.top.kit.bean;

/**
 * One line of text commentary.
 */
public class MatchTextData {
    private int time;
    private String content;
    private int type;

    /**
     * Match minute of the line.
     */
    public int getTime() {
        return time;
    }

    /**
     * The commentary text.
     */
    public String getContent() {
        return content;
    }

    /**
     * Kind of line as the server sends it.
     */
    public int getType() {
        return type;
    }
}
