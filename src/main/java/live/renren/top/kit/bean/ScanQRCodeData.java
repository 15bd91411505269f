package live.renren.top.kit.bean;

/**
 * Result of a scanned code: type and the text to show.
 */
public class ScanQRCodeData {
    public int type;
    public String text = "";

    public ScanQRCodeData() {
    }
}
