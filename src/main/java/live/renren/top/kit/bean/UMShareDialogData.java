package live.renren.top.kit.bean;

import live.renren.top.kit.widgets.umengshare.ShareDialog;

/**
 * Queues a prepared share dialog with the dialog manager.
 */
public class UMShareDialogData {
    public ShareDialog shareDialog;

    public UMShareDialogData(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }
}
