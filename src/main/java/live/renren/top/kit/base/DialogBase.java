package live.renren.top.kit.base;

import live.renren.top.R;
import live.renren.top.kit.interfaces.ActivityIntentInterface;

/**
 * Dialog made for a screen: the screen (getCtrl) opens pages, shows the loading dialog and
 * toasts for it.
 */
public abstract class DialogBase extends DialogCommBase {

    private final ActivityIntentInterface ctrl;

    public DialogBase(ActivityIntentInterface ctrl) {
        this(ctrl, R.style.SignInDialog);
    }

    public DialogBase(ActivityIntentInterface ctrl, int themeResId) {
        super(ctrl.getActivity(), themeResId);
        this.ctrl = ctrl;
    }

    /**
     * The screen; while the constructor runs (initView) it is read from the context.
     */
    public ActivityIntentInterface getCtrl() {
        return ctrl != null ? ctrl : getInterface();
    }
}
