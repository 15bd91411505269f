package live.renren.top.kit.bean;

/**
 * The "copy this text" dialog: what to show and copy.
 */
public class CopyWordDialogData {
    public String title;
    public String content;
}
