/* Small working replacement of XPopup (com.lxj.xpopup), written from the app's calls:
 * told when a popup is about to close and when it has closed. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);
}
