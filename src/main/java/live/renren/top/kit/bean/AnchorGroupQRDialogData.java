package live.renren.top.kit.bean;

/**
 * The QR-code dialog of the anchor's fan group.
 */
public class AnchorGroupQRDialogData {
    public String group_name;
    public String code_img;

    public AnchorGroupQRDialogData(String group_name, String code_img) {
        this.group_name = group_name;
        this.code_img = code_img;
    }
}
