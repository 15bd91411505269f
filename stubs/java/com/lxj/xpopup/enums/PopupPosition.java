/* Small working replacement of XPopup (com.lxj.xpopup), written from the app's calls:
 * on which side of its anchor an attached popup opens. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top,
    Bottom
}
