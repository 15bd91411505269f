/* Small working replacement of XPopup (com.lxj.xpopup), written from the app's calls:
 * told which row of an attach list was tapped. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
