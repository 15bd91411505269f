/* Small working replacement of XPopup (com.lxj.xpopup), written from the app's calls:
 * where an attached popup's anchor is, in the popup layer's coordinates, and on which side of it to open. */
package com.lxj.xpopup.core;

import android.graphics.Rect;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

final class AttachHelper {

    private AttachHelper() {
    }

    /** The anchor view's bounds, or the watched touch point as an empty rectangle, or null when there is neither. */
    static Rect anchorRect(BasePopupView popup) {
        PopupInfo info = popup.popupInfo;
        int[] layer = new int[2];
        popup.getLocationOnScreen(layer);
        if (info.atView != null) {
            View anchor = info.atView;
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int left = location[0] - layer[0];
            int top = location[1] - layer[1];
            return new Rect(left, top, left + anchor.getWidth(), top + anchor.getHeight());
        }
        if (info.touchPoint != null) {
            int x = (int) info.touchPoint.x - layer[0];
            int y = (int) info.touchPoint.y - layer[1];
            return new Rect(x, y, x, y);
        }
        return null;
    }

    /** Top and Bottom are followed; without a position the popup opens below unless it only fits above. */
    static boolean showAbove(PopupInfo info, Rect anchor, int contentHeight, int layerHeight) {
        if (info.popupPosition == PopupPosition.Top) {
            return true;
        }
        if (info.popupPosition == PopupPosition.Bottom) {
            return false;
        }
        boolean fitsBelow = anchor.bottom + info.offsetY + contentHeight <= layerHeight;
        boolean fitsAbove = anchor.top - info.offsetY - contentHeight >= 0;
        return !fitsBelow && fitsAbove;
    }

    static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }
}
