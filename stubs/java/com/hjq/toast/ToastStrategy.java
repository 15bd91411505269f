/* Small working replacement of hjq ToastUtils (com.hjq.toast), written from the app's calls: the default way of
 * showing a text. It passes the request to the main thread, puts the text into the toast's view and shows it,
 * long for texts over 20 characters. A newer text replaces one still waiting. */
package com.hjq.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastStrategy extends Handler implements IToastStrategy {

    private static final int TYPE_SHOW = 1;
    private static final int TYPE_CANCEL = 2;
    private static final int LONG_TEXT = 20;

    protected Toast mToast;

    public ToastStrategy() {
        super(Looper.getMainLooper());
    }

    @Override
    public void bind(Toast toast) {
        mToast = toast;
    }

    @Override
    public void show(CharSequence text) {
        removeMessages(TYPE_SHOW);
        sendMessage(obtainMessage(TYPE_SHOW, text));
    }

    @Override
    public void cancel() {
        removeMessages(TYPE_SHOW);
        sendEmptyMessage(TYPE_CANCEL);
    }

    @Override
    public void handleMessage(Message msg) {
        if (mToast == null) {
            return;
        }
        switch (msg.what) {
            case TYPE_SHOW:
                CharSequence text = (CharSequence) msg.obj;
                TextView messageView = findMessageView(mToast.getView());
                if (messageView != null) {
                    messageView.setText(text);
                }
                mToast.setDuration(text.length() > LONG_TEXT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                mToast.show();
                break;
            case TYPE_CANCEL:
                mToast.cancel();
                break;
            default:
                break;
        }
    }

    /** The view itself when it is a TextView, else its child with id android.R.id.message. */
    protected static TextView findMessageView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view != null) {
            View message = view.findViewById(android.R.id.message);
            if (message instanceof TextView) {
                return (TextView) message;
            }
        }
        return null;
    }
}
