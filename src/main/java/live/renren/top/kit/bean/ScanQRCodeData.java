package live.renren.top.kit.bean;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Result of a scanned code: type and the text to show; by default, that no code was read.
 */
public class ScanQRCodeData {
    public int type;
    public String text = UIUtils.getString(R.string.scan_qr_unknown);

    public ScanQRCodeData() {
    }
}
