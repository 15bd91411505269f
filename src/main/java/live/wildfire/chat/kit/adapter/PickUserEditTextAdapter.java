/*
 * Renders the search-box row of a multi-type picked-user list (items whose itemType is 2) and
 * relays its edits to an OnPickUserListener. Each convert call binds one SecurityEditText to the
 * current UIUserInfo and re-attaches the shared text watcher, focus, delete-key and editor-action
 * listeners. Typing calls onSearch with type 0, the keyboard search key calls it with type 1, and
 * a delete press with the cursor at position 0 calls onDelete. Typed text is written back to
 * uiUserInfo.input so a later rebind restores it, and uiUserInfo.clearFocus decides whether the
 * box is emptied and unfocused or given focus.
 */
package live.wildfire.chat.kit.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import live.feiqiu.top.R;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.utils.EmojiFilter;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.widgets.SecurityEditText;
import live.renren.top.kit.widgets.multiitemtype.base.ItemViewDelegate;
import live.wildfire.chat.kit.contact.model.UIUserInfo;

public class PickUserEditTextAdapter implements ItemViewDelegate<UIUserInfo>, TextView.OnEditorActionListener {
    /**
     * Built once and reused by every bind: it caps input at 20 characters and runs EmojiFilter.
     */
    private final InputFilter[] inputFilters;
    private SecurityEditText securityEditText;
    /**
     * Untrimmed text captured before each change, so afterTextChanged can skip notifying when the
     * trimmed result matches it.
     */
    private String beforeText = "";
    private FragmentActivity activity;
    private PickUserEditTextAdapter.OnPickUserListener onPickUserListener;

    public PickUserEditTextAdapter(FragmentActivity activity, OnPickUserListener onPickUserListener) {
        this.activity = activity;
        this.onPickUserListener = onPickUserListener;
        inputFilters = new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiFilter()};
    }

    /**
     * Fires on the delete key, but onDeleteClick only forwards it as onDelete when the cursor sits
     * at the start of the box.
     */
    private SecurityEditText.OnDelKeyEventListener delKeyEventListener = () -> onDeleteClick();

    //处理删除事件
    private void onDeleteClick() {
        if (securityEditText != null) {
            if (securityEditText.getSelectionStart() == 0) {
                if (onPickUserListener != null) onPickUserListener.onDelete();
            }
        }
    }

    private View.OnFocusChangeListener focusChangeListener = (view, hasFocus) -> {
        if (onPickUserListener != null) onPickUserListener.onFocusChange(hasFocus);
        // Focusing resets clearFocus on the last bound item, so the next rebind requests focus
        // instead of wiping the text.
        if (hasFocus) this.uiUserInfo.clearFocus = false;
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            beforeText = charSequence.toString();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            textChanged();
        }
    };
    /**
     * Item from the latest convert call; every listener reads and writes through it, so they act
     * on the most recently bound item.
     */
    private UIUserInfo uiUserInfo;

    private void textChanged() {
        if (securityEditText != null) {
            String input = securityEditText.getText().toString().trim();
            // Example: typing a space after "ab" gives before "ab" and trimmed input "ab", which
            // match, so no search is sent.
            if (!beforeText.equals(input)) {
                if (onPickUserListener != null) onPickUserListener.onSearch(input, 0);
                if (uiUserInfo != null) uiUserInfo.input = input;
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) securityEditText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden through InputMethodManager using the focused view's token,
            // then again through KeyBoardUtils.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            String searchText = securityEditText.getText().toString().trim();
            // Search type 1 is sent only for non-empty text, but the empty text is still stored in
            // input.
            if (onPickUserListener != null && !TextUtils.isEmpty(searchText))
                onPickUserListener.onSearch(searchText, 1);
            if (uiUserInfo != null) uiUserInfo.input = searchText;
            KeyBoardUtils.hideInput(activity, securityEditText);
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, UIUserInfo uiUserInfo, int i) {

        this.uiUserInfo = uiUserInfo;
        securityEditText = (SecurityEditText) holder.getView(R.id.searchEditText);
        securityEditText.setHint(R.string.search);
        securityEditText.setFilters(inputFilters);
        securityEditText.getLayoutParams().width = uiUserInfo.width;
        securityEditText.requestLayout();
        securityEditText.setDelKeyEventListener(delKeyEventListener);
        // Removing before adding keeps a single copy of the watcher on a recycled view across
        // repeated binds.
        securityEditText.removeTextChangedListener(textWatcher);
        securityEditText.addTextChangedListener(textWatcher);
        securityEditText.setOnFocusChangeListener(focusChangeListener);
        securityEditText.setOnEditorActionListener(this);
        // setText runs the text watcher, so restoring text that differs from what the view showed
        // also calls onSearch with type 0.
        if (uiUserInfo.input != null) {
            securityEditText.setText(uiUserInfo.input);
        } else {
            securityEditText.setText("");
        }
        // clearFocus overrides the restored input: the box is emptied and unfocused; otherwise it
        // takes focus, which fires focusChangeListener.
        if (uiUserInfo.clearFocus) {
            securityEditText.setText("");
            securityEditText.clearFocus();
        } else {
            securityEditText.requestFocus();
        }
    }

    @Override
    public boolean isForViewType(UIUserInfo uiUserInfo, int i) {
        return uiUserInfo.itemType == 2;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pick_user_edit_text;
    }

    public interface OnPickUserListener {
        void onDelete();

        void onFocusChange(boolean hasFocus);

        void onSearch(String input, int searchType);
    }
}
