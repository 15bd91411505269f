/* Small working replacement of hjq ToastUtils (com.hjq.toast), written from the app's calls: the look of the
 * toasts. createView returns a TextView, or a layout holding a TextView with id android.R.id.message, that the
 * text is put into. */
package com.hjq.toast;

import android.content.Context;
import android.view.View;

public interface IToastStyle {

    View createView(Context context);

    int getGravity();

    int getXOffset();

    int getYOffset();
}
