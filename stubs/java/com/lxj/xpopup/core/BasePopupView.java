/* Small working replacement of XPopup (com.lxj.xpopup), written from the app's calls:
 * the base of every popup. It is a full-screen layer holding the popup's content. show() puts the layer over the
 * activity (into the activity's decor view in view mode, else into a Dialog of its own) and, the first time,
 * inflates getImplLayoutId() into the content and calls onCreate(). A tap outside the content or the back key
 * dismisses it (unless turned off); dismiss() takes the layer away and tells the callback before and after.
 * There are no built-in animations. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;

public class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x6F000000;

    public PopupInfo popupInfo;
    protected PopupAnimator popupContentAnimator;
    protected boolean isCreated = false;
    private boolean implAdded = false;
    private boolean isShow = false;
    private Dialog dialog;
    private final Rect contentRect = new Rect();

    public BasePopupView(@NonNull Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusableInTouchMode(true);
    }

    /** The layout of the popup's own content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, the first time the popup shows, after its content is inflated. */
    protected void onCreate() {
    }

    /** An animator for the content, or null for none. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** The view that holds the popup's content (the first child of the layer). */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    /** Where the impl layout is inflated; popups with a container of their own return it. */
    protected ViewGroup getPopupImplContainer() {
        return this;
    }

    /** Inflates getImplLayoutId() into the content once it is known (not 0). */
    protected void addInnerContent() {
        if (implAdded || getImplLayoutId() == 0) {
            return;
        }
        implAdded = true;
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), getPopupImplContainer(), true);
    }

    public boolean isShow() {
        return isShow;
    }

    /** Already showing: lays the popup out again, so an attached popup follows a new anchor. */
    public BasePopupView show() {
        if (isShow) {
            requestLayout();
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!isCreated) {
            isCreated = true;
            addInnerContent();
            onCreate();
            popupContentAnimator = getPopupAnimator();
            if (popupContentAnimator != null) {
                popupContentAnimator.initAnimator();
            }
        }
        isShow = true;
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        detachFromParent();
        if (popupInfo.isViewMode) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                    }
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            dialog.show();
        }
        requestFocus();
        onShowContent();
        return this;
    }

    /** Called each time the layer has been put up; attached popups place their content in onLayout instead. */
    protected void onShowContent() {
        if (popupContentAnimator != null) {
            popupContentAnimator.animateShow();
        }
    }

    public void dismiss() {
        if (!isShow) {
            return;
        }
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        isShow = false;
        if (popupContentAnimator != null) {
            popupContentAnimator.animateDismiss();
        }
        if (dialog != null) {
            Dialog d = dialog;
            dialog = null;
            d.dismiss();
        }
        detachFromParent();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    private void detachFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches the content did not take land here; those outside the content close the popup.
        View content = getPopupContentView();
        if (content != null) {
            content.getHitRect(contentRect);
        } else {
            contentRect.setEmpty();
        }
        if (event.getAction() == MotionEvent.ACTION_UP
                && !contentRect.contains((int) event.getX(), (int) event.getY())
                && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow && dialog == null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
