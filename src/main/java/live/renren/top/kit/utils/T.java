package live.renren.top.kit.utils;

/**
 * Toast state of the live room. The live screens mark themselves shown when they open or resume;
 * hide(), called when the live room closes, clears that mark and takes away a toast still on
 * screen, so a message from the closed room does not stay over the next screen.
 */
public class T {

    private static boolean isActivityShow = false;

    public static void setIsActivityShow(boolean show) {
        isActivityShow = show;
    }

    /**
     * Whether a live screen is open.
     */
    static boolean isActivityShow() {
        return isActivityShow;
    }

    public static void hide() {
        isActivityShow = false;
        CustomToastUtils.cancelCurrent();
    }
}
