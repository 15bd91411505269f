package live.renren.top.kit.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard and cursor helpers.
 */
public class KeyBoardUtils {

    /**
     * Delay used when the caller gives none, long enough for a freshly laid out field to be
     * attached before the keyboard is asked for.
     */
    private static final int DEFAULT_DELAY = 200;

    /**
     * Moves the cursor after the last character, e.g. after setText on a prefilled field.
     */
    public static void setCursorRight(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setSelection(editText.getText().length());
    }

    /**
     * The index is clamped to the text, so a caller that steps back from 0 lands on 0.
     */
    public static void setCursorIndex(EditText editText, int index) {
        if (editText == null) {
            return;
        }
        int length = editText.getText().length();
        editText.setSelection(Math.max(0, Math.min(index, length)));
    }

    /**
     * Makes the field editable, focuses it and opens the keyboard for it.
     */
    public static void setEditTextState(EditText editText) {
        setEditTextState(editText, DEFAULT_DELAY);
    }

    /**
     * Same as the one-argument form, with the keyboard opened after delay ms.
     */
    public static void setEditTextState(final EditText editText, int delay) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(() -> {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delay);
    }

    /**
     * Closes the keyboard opened for view.
     */
    public static void hideInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closes the keyboard of whatever has focus in the activity, or of its window when nothing
     * has.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideInput(activity, view);
    }
}
