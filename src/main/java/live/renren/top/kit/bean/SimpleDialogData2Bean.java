package live.renren.top.kit.bean;

/**
 * One line of a dialog: its text, colour and text size (0 keeps the default).
 */
public class SimpleDialogData2Bean {
    public String text;
    public int color;
    public int textSize;

    public SimpleDialogData2Bean() {
    }

    public SimpleDialogData2Bean(String text) {
        this.text = text;
    }

    public SimpleDialogData2Bean(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
