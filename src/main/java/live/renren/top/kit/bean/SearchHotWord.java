package live.renren.top.kit.bean;

/**
 * A hot search word with its rank.
 */
public class SearchHotWord {
    public int index;
    public String text;

    public SearchHotWord(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
