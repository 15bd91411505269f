/* Small working replacement of XPopup (com.lxj.xpopup), written from the app's calls:
 * an XPopupCallback whose methods do nothing, to override the ones needed. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {

    @Override
    public void beforeDismiss(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
