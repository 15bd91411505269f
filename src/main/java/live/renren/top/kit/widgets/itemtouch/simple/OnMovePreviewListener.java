package live.renren.top.kit.widgets.itemtouch.simple;

import android.view.View;

/**
 * Press-and-move preview over a list: after a long press, the item under the finger is
 * reported each time it changes, and the end of the gesture is reported once.
 */
public interface OnMovePreviewListener {

    /**
     * The finger is now over this item (null and -1 when over none).
     */
    void onPreview(View childView, int position);

    /**
     * The finger was lifted (or the gesture cancelled).
     */
    void onCancelPreview();
}
