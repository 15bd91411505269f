package live.renren.top.kit.bean;

import android.view.View;

/**
 * What the common two-button dialog shows: title, message, the texts of the cancel and confirm buttons
 * (null or empty hides a button) and their click listeners.
 * showTitle: the title line is shown (by default when the title is not empty); titleStyle: 1 bold title (default), 0 regular;
 * mCancelable: the back key closes the dialog; mCanceledOnTouchOutside: a touch outside closes it.
 */
public class CommDialogData {
    public CharSequence title;
    public CharSequence content;
    public String cancelText;
    public String okText;
    public View.OnClickListener cancelListener;
    public View.OnClickListener okListener;
    public boolean showTitle;
    public int titleStyle = 1;
    public boolean mCancelable = true;
    public boolean mCanceledOnTouchOutside = true;

    public CommDialogData(CharSequence title, CharSequence content, String cancelText, String okText,
                          View.OnClickListener cancelListener, View.OnClickListener okListener) {
        this(title, content, cancelText, okText, cancelListener, okListener, title != null && title.length() > 0);
    }

    public CommDialogData(CharSequence title, CharSequence content, String cancelText, String okText,
                          View.OnClickListener cancelListener, View.OnClickListener okListener, boolean showTitle) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.okText = okText;
        this.cancelListener = cancelListener;
        this.okListener = okListener;
        this.showTitle = showTitle;
    }

    public CommDialogData(CharSequence title, CharSequence content, String cancelText, String okText,
                          View.OnClickListener cancelListener, View.OnClickListener okListener, boolean showTitle,
                          boolean canceledOnTouchOutside, boolean cancelable) {
        this(title, content, cancelText, okText, cancelListener, okListener, showTitle);
        this.mCanceledOnTouchOutside = canceledOnTouchOutside;
        this.mCancelable = cancelable;
    }
}
