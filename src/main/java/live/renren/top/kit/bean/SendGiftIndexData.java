package live.renren.top.kit.bean;

/**
 * Selection state of the gift dialog: current page and, per page, selected id, scroll position and offset.
 */
public class SendGiftIndexData {
    public int position;
    public String[] selectIds = new String[3];
    public int[] slidePositions = new int[3];
    public int[] offsets = new int[3];
}
