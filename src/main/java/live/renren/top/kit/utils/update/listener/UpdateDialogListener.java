package live.renren.top.kit.utils.update.listener;

/**
 * Actions of the update dialog.
 */
public interface UpdateDialogListener {

    /**
     * The user asked to download (or download again).
     */
    void updateDownLoad();

    /**
     * The running download is to be dropped, e.g. after it failed.
     */
    void cancelUpdate();
}
