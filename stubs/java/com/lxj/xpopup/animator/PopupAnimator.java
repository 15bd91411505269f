/* Small working replacement of XPopup (com.lxj.xpopup), written from the app's calls:
 * animates a popup's content when it shows and when it is dismissed (a popup returns one from
 * getPopupAnimator(); null means no animation). */
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {

    protected View targetView;

    public PopupAnimator(View target) {
        this.targetView = target;
    }

    /** Puts the target in its start state; called once, the first time the popup shows. */
    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
