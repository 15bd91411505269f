/* Small working replacement of XPopup (com.lxj.xpopup), written from the app's calls:
 * an attached popup whose content sits in a bubble centered over (or under) the anchor, with the bubble's arrow
 * pointing at the anchor's center (moved by the arrow offset). The setters return the popup for chaining. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.widget.BubbleLayout;

public class BubbleAttachPopupView extends BasePopupView {

    protected BubbleLayout bubbleContainer;
    private int arrowOffset;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        bubbleContainer = new BubbleLayout(context);
        addView(bubbleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        addInnerContent();
    }

    @Override
    protected ViewGroup getPopupImplContainer() {
        return bubbleContainer;
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleContainer.setBubbleColor(color);
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        bubbleContainer.setArrowWidth(width);
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        bubbleContainer.setArrowHeight(height);
        return this;
    }

    /** Moves the arrow this many px right (negative: left) of the point under the anchor's center. */
    public BubbleAttachPopupView setArrowOffset(int offset) {
        arrowOffset = offset;
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubbleContainer.setBubbleRadius(radius);
        return this;
    }

    /** The side is chosen before layout, since the arrow's side changes the bubble's size. */
    @Override
    protected void onShowContent() {
        Rect anchor = AttachHelper.anchorRect(this);
        if (anchor != null) {
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            boolean above = popupInfo.popupPosition != null
                    ? AttachHelper.showAbove(popupInfo, anchor, 0, screenHeight)
                    : anchor.centerY() > screenHeight / 2;
            bubbleContainer.setLook(above ? BubbleLayout.Look.BOTTOM : BubbleLayout.Look.TOP);
        }
        super.onShowContent();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        doAttach();
    }

    /** Places the bubble by the anchor, points the arrow at it and makes the content visible. */
    protected void doAttach() {
        if (!isShow() || popupInfo == null) {
            return;
        }
        int w = bubbleContainer.getMeasuredWidth();
        int h = bubbleContainer.getMeasuredHeight();
        Rect anchor = AttachHelper.anchorRect(this);
        float x;
        float y;
        if (anchor == null) {
            x = (getWidth() - w) / 2f;
            y = (getHeight() - h) / 2f;
        } else {
            x = AttachHelper.clamp(anchor.exactCenterX() - w / 2f, 0, getWidth() - w);
            y = bubbleContainer.getLook() == BubbleLayout.Look.BOTTOM
                    ? anchor.top - popupInfo.offsetY - h
                    : anchor.bottom + popupInfo.offsetY;
            bubbleContainer.setArrowX(anchor.exactCenterX() - x + arrowOffset);
        }
        bubbleContainer.setTranslationX(x);
        bubbleContainer.setTranslationY(y);
        bubbleContainer.setAlpha(1f);
    }
}
