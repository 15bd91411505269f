/* Small working replacement of XPopup (com.lxj.xpopup), written from the app's calls:
 * the built-in show/dismiss animations. This replacement shows and hides popups at once, so its only kind is
 * NoAnimation; a popup can still animate itself through BasePopupView.getPopupAnimator(). */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
