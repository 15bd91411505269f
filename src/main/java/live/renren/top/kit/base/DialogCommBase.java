package live.renren.top.kit.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.interfaces.ActivityIntentInterface;

/**
 * Base of the app's dialogs. The subclass builds its content in initView, which runs from the
 * constructor, so the views are ready as soon as the dialog exists. MyDialogManager tags each
 * dialog it shows with its queue name, level and data, and listens for its dismissal.
 */
public abstract class DialogCommBase extends Dialog {

    /**
     * The context the dialog was made with (normally the activity showing it).
     */
    protected Context mContext;

    /**
     * Queue name, level and data the manager showed this dialog with.
     */
    public String dialogName;
    public int level;
    public Object dialogData;

    private final List<DialogInterface.OnDismissListener> dismissListeners = new ArrayList<>();

    public DialogCommBase(Context context) {
        this(context, R.style.SignInDialog);
    }

    public DialogCommBase(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    /**
     * Builds the content, normally starting with setView(layout).
     */
    public abstract void initView();

    /**
     * Sets the layout as content and binds the subclass's ButterKnife fields to it.
     */
    public void setView(int layoutResID) {
        setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    public Context getMyContext() {
        return mContext;
    }

    /**
     * The screen the dialog was made in, or null when its context is not one.
     */
    public ActivityIntentInterface getInterface() {
        return mContext instanceof ActivityIntentInterface ? (ActivityIntentInterface) mContext : null;
    }

    public void toast(String msg) {
        BaseApp.toast(msg);
    }

    public DialogCommBase setDialogName(String dialogName) {
        this.dialogName = dialogName;
        return this;
    }

    public DialogCommBase setLevel(int level) {
        this.level = level;
        return this;
    }

    public DialogCommBase setDialogData(Object dialogData) {
        this.dialogData = dialogData;
        return this;
    }

    /**
     * Adds a dismiss listener next to the others. setOnDismissListener(null) drops them all.
     */
    public void addOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (listener != null && !dismissListeners.contains(listener)) {
            dismissListeners.add(listener);
        }
        super.setOnDismissListener(dialog -> {
            for (DialogInterface.OnDismissListener l : new ArrayList<>(dismissListeners)) {
                l.onDismiss(dialog);
            }
        });
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListeners.clear();
        if (listener != null) {
            dismissListeners.add(listener);
        }
        super.setOnDismissListener(listener);
    }

    /**
     * Window width on show: a pixel size or a LayoutParams constant.
     */
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getWindowManagerWidth();
            params.gravity = getGravity();
            window.setAttributes(params);
        }
    }
}
