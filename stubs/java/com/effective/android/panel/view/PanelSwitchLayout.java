/*
 * Small working replacement of PanelSwitchHelper (com.effective.android.panel), written from the app's
 * calls: the layout that switches its bottom area between nothing, the soft keyboard and one of its
 * panels. Children: the content (e.g. a LinearContentContainer holding the list and the input bar)
 * and, last, a PanelContainer with the PanelViews. A panel takes the keyboard's height (the last one
 * measured on a device, 280dp before that). With content scrolling outside enabled the content keeps
 * its height and slides up instead of shrinking, and each ContentScrollMeasurer's view moves only by
 * the distance it asks for. On a device the keyboard is also detected from the visible window frame.
 */
package com.effective.android.panel.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

public class PanelSwitchLayout extends LinearLayout implements PanelView.OnSizeChangedListener {

    private static final String TAG = "PanelSwitchLayout";
    public static final int STATE_NONE = -1;
    public static final int STATE_KEYBOARD = 0;

    private View content;
    private PanelContainer panelContainer;
    private View editView;

    private int state = STATE_NONE;
    private PanelView currentPanel;
    private boolean keyboardVisible;
    private boolean keyboardDetected;
    private boolean keyboardBaselineTaken;
    /**
     * The keyboard height is kept only in this field, so each new layout starts again from the
     * 280dp default until a keyboard is measured on screen. The published library keeps the
     * measured keyboard height between runs.
     */
    private int keyboardHeight;

    private final List<OnKeyboardStateListener> keyboardStateListeners = new ArrayList<>();
    private final List<OnEditFocusChangeListener> editFocusChangeListeners = new ArrayList<>();
    private final List<ContentScrollMeasurer> contentScrollMeasurers = new ArrayList<>();
    private final List<OnPanelChangeListener> panelChangeListeners = new ArrayList<>();
    private boolean contentScrollOutside;
    private boolean logTrack;

    private final ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher = this::detectKeyboard;

    public PanelSwitchLayout(Context context) {
        this(context, null);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    private void findParts() {
        content = null;
        panelContainer = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PanelContainer) {
                panelContainer = (PanelContainer) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (content != null && content.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            // The content fills what the panel area leaves.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
        editView = null;
        if (content instanceof LinearContentContainer && ((LinearContentContainer) content).getEditViewId() != View.NO_ID) {
            editView = content.findViewById(((LinearContentContainer) content).getEditViewId());
        }
        if (editView == null) {
            editView = findEditText(content);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Called by PanelSwitchHelper.Builder.build(): takes its listeners and wires the triggers and input. */
    public void bind(List<OnKeyboardStateListener> keyboardStateListeners,
                     List<OnEditFocusChangeListener> editFocusChangeListeners,
                     List<ContentScrollMeasurer> contentScrollMeasurers,
                     List<OnPanelChangeListener> panelChangeListeners,
                     boolean contentScrollOutside, boolean logTrack) {
        if (content == null || panelContainer == null) {
            findParts();
        }
        this.keyboardStateListeners.clear();
        this.keyboardStateListeners.addAll(keyboardStateListeners);
        this.editFocusChangeListeners.clear();
        this.editFocusChangeListeners.addAll(editFocusChangeListeners);
        this.contentScrollMeasurers.clear();
        this.contentScrollMeasurers.addAll(contentScrollMeasurers);
        this.panelChangeListeners.clear();
        this.panelChangeListeners.addAll(panelChangeListeners);
        this.contentScrollOutside = contentScrollOutside;
        this.logTrack = logTrack;

        if (editView != null) {
            editView.setOnClickListener(v -> {
                if (state != STATE_KEYBOARD) {
                    toKeyboard();
                }
            });
            editView.setOnFocusChangeListener((v, hasFocus) -> {
                for (OnEditFocusChangeListener l : this.editFocusChangeListeners) {
                    l.onFocusChange(v, hasFocus);
                }
            });
        }
        if (panelContainer != null) {
            for (PanelView panel : panelContainer.getPanels()) {
                panel.setOnSizeChangedListener(this);
                View trigger = findTrigger(panel.getBindingTriggerViewId());
                if (trigger != null) {
                    trigger.setOnClickListener(v -> onTriggerClick(panel));
                }
            }
        }
        log("bound: content=" + content + " panels=" + (panelContainer == null ? 0 : panelContainer.getPanels().size())
                + " edit=" + editView);
    }

    private View findTrigger(int id) {
        if (id == View.NO_ID || id == 0) {
            return null;
        }
        View trigger = findViewById(id);
        return trigger != null ? trigger : getRootView().findViewById(id);
    }

    private void onTriggerClick(PanelView panel) {
        if (state == panel.getId() && currentPanel == panel) {
            if (panel.isTriggerViewCanToggle()) {
                toKeyboard();
            }
        } else {
            toPanel(panel);
        }
    }

    public int getState() {
        return state;
    }

    public void toKeyboard() {
        currentPanel = null;
        state = STATE_KEYBOARD;
        if (editView != null) {
            editView.setFocusable(true);
            editView.setFocusableInTouchMode(true);
            editView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editView, 0);
            }
        }
        setKeyboardVisible(true);
        applyHeight(windowResizesForKeyboard() ? 0 : panelHeight());
        log("state -> keyboard");
        for (OnPanelChangeListener l : panelChangeListeners) {
            l.onKeyboard();
        }
    }

    public void toPanel(PanelView panel) {
        hideSoftInput();
        setKeyboardVisible(false);
        currentPanel = panel;
        state = panel.getId();
        applyHeight(panelHeight());
        log("state -> panel " + panel);
        for (OnPanelChangeListener l : panelChangeListeners) {
            l.onPanel(panel);
        }
    }

    public void toNone() {
        hideSoftInput();
        setKeyboardVisible(false);
        currentPanel = null;
        state = STATE_NONE;
        if (editView != null) {
            editView.clearFocus();
        }
        applyHeight(0);
        log("state -> none");
        for (OnPanelChangeListener l : panelChangeListeners) {
            l.onNone();
        }
    }

    /** Closes the keyboard or panel if one is open; true when something was closed. */
    public boolean hookSystemBack() {
        if (state != STATE_NONE) {
            toNone();
            return true;
        }
        return false;
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private void setKeyboardVisible(boolean visible) {
        if (keyboardVisible == visible) {
            return;
        }
        keyboardVisible = visible;
        int height = visible ? panelHeight() : 0;
        for (OnKeyboardStateListener l : keyboardStateListeners) {
            l.onKeyboardChange(visible, height);
        }
    }

    private int panelHeight() {
        if (keyboardHeight > 0) {
            return keyboardHeight;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
    }

    /** With adjustResize the window itself makes room for the keyboard, so no room is kept for it here. */
    private boolean windowResizesForKeyboard() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        int mode = activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        return mode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void applyHeight(int height) {
        if (panelContainer != null) {
            ViewGroup.LayoutParams params = panelContainer.getLayoutParams();
            params.height = height;
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = 0;
                // Sliding outside: the content keeps the full height and the panel area overlaps its
                // bottom, while the content itself is moved up by the same amount.
                ((LinearLayout.LayoutParams) params).topMargin = contentScrollOutside ? -height : 0;
            }
            panelContainer.setLayoutParams(params);
            panelContainer.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
            panelContainer.showPanel(currentPanel);
        }
        if (content != null) {
            content.setTranslationY(contentScrollOutside ? -height : 0);
            for (ContentScrollMeasurer measurer : contentScrollMeasurers) {
                View view = content.findViewById(measurer.getScrollViewId());
                if (view != null) {
                    int distance = contentScrollOutside && height > 0 ? measurer.getScrollDistance(height) : height;
                    view.setTranslationY(contentScrollOutside ? height - distance : 0);
                }
            }
        }
        requestLayout();
    }

    @Override
    public void onPanelSizeChanged(PanelView panel, int oldWidth, int oldHeight, int width, int height) {
        boolean portrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        log("panel size " + panel + " " + oldWidth + "x" + oldHeight + " -> " + width + "x" + height);
        for (OnPanelChangeListener l : panelChangeListeners) {
            l.onPanelSizeChange(panel, portrait, oldWidth, oldHeight, width, height);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        super.onDetachedFromWindow();
    }

    /**
     * On a device the keyboard covers the bottom of the window: the visible frame ends above the
     * root view's bottom. The first reading is the baseline and only later changes of it count, so
     * states set from code stay where no keyboard is ever seen.
     */
    private void detectKeyboard() {
        View root = getRootView();
        if (root.getHeight() == 0) {
            return;
        }
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        int covered = root.getHeight() - frame.bottom;
        boolean visible = covered > root.getHeight() / 5;
        if (!keyboardBaselineTaken) {
            keyboardBaselineTaken = true;
            keyboardDetected = visible;
            return;
        }
        if (visible == keyboardDetected) {
            return;
        }
        keyboardDetected = visible;
        if (visible) {
            keyboardHeight = covered;
            if (state != STATE_KEYBOARD) {
                toKeyboard();
            } else {
                setKeyboardVisible(true);
            }
        } else if (state == STATE_KEYBOARD) {
            toNone();
        }
    }

    private void log(String message) {
        if (logTrack) {
            Log.d(TAG, message);
        }
    }
}
