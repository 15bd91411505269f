package live.wildfire.chat.kit.bean;

/**
 * A list item whose card background (rounded top, middle, bottom or all) is chosen by its place in the list.
 */
public class ListItemBackground {
    private int itemBgResource;

    public int getItemBgResource() {
        return itemBgResource;
    }

    public void setItemBgResource(int itemBgResource) {
        this.itemBgResource = itemBgResource;
    }
}
