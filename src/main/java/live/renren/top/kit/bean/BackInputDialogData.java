package live.renren.top.kit.bean;

/**
 * Landscape input dialog result, posted on the EventBus. type: 0 text edited (string, curentColorIndex),
 * 1 send string, 2 open the gift dialog.
 */
public class BackInputDialogData {
    public int type;
    public String string;
    public int curentColorIndex;

    public BackInputDialogData() {
    }

    public BackInputDialogData(int type, String string, int curentColorIndex) {
        this.type = type;
        this.string = string;
        this.curentColorIndex = curentColorIndex;
    }
}
