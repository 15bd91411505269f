/* Small working replacement of hjq ToastUtils (com.hjq.toast), written from the app's calls: how a text gets
 * shown in the toast (ToastUtils.setToastHandler). */
package com.hjq.toast;

import android.widget.Toast;

public interface IToastStrategy {

    /** The toast the texts are shown in; given again whenever ToastUtils builds a new one. */
    void bind(Toast toast);

    /** Shows the text; may be called from any thread. */
    void show(CharSequence text);

    void cancel();
}
