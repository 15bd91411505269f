/* Small working replacement of XPopup (com.lxj.xpopup), written from the app's calls:
 * the settings an XPopup.Builder collects. A popup keeps the builder's own PopupInfo, so settings made on the
 * builder after the popup was made (e.g. its callback) still apply when it shows. */
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** The view an attached popup opens next to. */
    public View atView;
    /** Where the last touch went down on the watched view (screen coordinates); used when atView is not set. */
    public PointF touchPoint;
    public boolean hasShadowBg = true;
    public boolean isDismissOnTouchOutside = true;
    /** true: the popup goes into the activity's own view tree; false: into a Dialog of its own. */
    public boolean isViewMode = false;
    public PopupAnimation popupAnimation;
    /** null: below the anchor when there is room, else above. */
    public PopupPosition popupPosition;
    public int offsetY;
    public XPopupCallback xPopupCallback;
}
