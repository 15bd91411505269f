package live.renren.top.kit.bean;

import android.view.View;

/**
 * A custom toast showing a view.
 */
public class ToastData {
    public View view;

    public ToastData(View view) {
        this.view = view;
    }
}
