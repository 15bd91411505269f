/* Small working replacement of XPopup (com.lxj.xpopup), written from the app's calls:
 * a popup whose content opens next to an anchor: the builder's atView, or the point where the watched view was
 * last touched. The content starts at the anchor's left edge (kept on screen), below it or above it. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {

    protected FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        addInnerContent();
    }

    @Override
    protected ViewGroup getPopupImplContainer() {
        return attachPopupContainer;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        doAttach();
    }

    /** Places the content by the anchor and makes it visible. */
    protected void doAttach() {
        if (!isShow() || popupInfo == null) {
            return;
        }
        int w = attachPopupContainer.getMeasuredWidth();
        int h = attachPopupContainer.getMeasuredHeight();
        Rect anchor = AttachHelper.anchorRect(this);
        float x;
        float y;
        if (anchor == null) {
            x = (getWidth() - w) / 2f;
            y = (getHeight() - h) / 2f;
        } else {
            x = AttachHelper.clamp(anchor.left, 0, getWidth() - w);
            boolean above = AttachHelper.showAbove(popupInfo, anchor, h, getHeight());
            y = above ? anchor.top - popupInfo.offsetY - h : anchor.bottom + popupInfo.offsetY;
        }
        attachPopupContainer.setTranslationX(x);
        attachPopupContainer.setTranslationY(y);
        attachPopupContainer.setAlpha(1f);
    }
}
