package live.renren.top.app.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CleanEditTextView;

/**
 * The search screen. "page_type" picks what is searched: 0 (default) anchors, matches and live
 * rooms; 1 competitions, teams and players; 2 competitions only ("type" narrows the saved
 * history, "hint" is the word searched when the box is left empty). Before a search it shows the
 * history and hot words (HistoryAndHotFragment); goToSearch saves the word to the history and
 * shows the results (SearchListFragment), which read the word from the box.
 */
public class SearchActivity extends RRActivity {

    /**
     * How many words the history keeps.
     */
    private static final int HISTORY_SIZE = 10;

    private CleanEditTextView etSearch;
    private View flHistory;
    private View flResult;
    private HistoryAndHotFragment historyFragment;
    private SearchListFragment listFragment;
    private int pageType;
    private int type;
    private String hint = "";

    @Override
    public int getViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void afterViews() {
        pageType = NumberUtils.stringToInt(getStringParam("page_type"));
        type = NumberUtils.stringToInt(getStringParam("type"));
        hint = getStringParam("hint");
        etSearch = findViewById(R.id.et_search);
        flHistory = findViewById(R.id.fl_history);
        flResult = findViewById(R.id.fl_result);
        if (CommonUtils.StringNotNull(hint)) {
            etSearch.setHint(hint);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> goToSearch());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                goToSearch();
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box goes back to the history.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    showHistory();
                }
            }
        });

        historyFragment = new HistoryAndHotFragment();
        historyFragment.setArguments(typeArguments());
        addFragment(R.id.fl_history, historyFragment);
        KeyBoardUtils.setEditTextState(etSearch, 500);
    }

    private Bundle typeArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        bundle.putInt("type", type);
        return bundle;
    }

    public EditText getEditTextView() {
        return etSearch;
    }

    /**
     * Searches the word in the box (or the hint word when the box is empty).
     */
    public void goToSearch() {
        String keyword = etSearch.getText() == null ? "" : etSearch.getText().toString().trim();
        if (keyword.isEmpty() && CommonUtils.StringNotNull(hint)) {
            keyword = hint;
            etSearch.setText(keyword);
            KeyBoardUtils.setCursorRight(etSearch);
        }
        if (keyword.isEmpty()) {
            toast(UIUtils.getString(R.string.search_input_keyword));
            return;
        }
        saveHistory(keyword);
        etSearch.clearFocus();
        KeyBoardUtils.hideInput(this, etSearch);
        flHistory.setVisibility(View.GONE);
        flResult.setVisibility(View.VISIBLE);
        if (listFragment == null) {
            // The pages search when they are first shown.
            listFragment = new SearchListFragment();
            listFragment.setArguments(typeArguments());
            addFragment(R.id.fl_result, listFragment);
            return;
        }
        for (PageBaseFragment fragment : listFragment.fragmentList) {
            fragment.setInit(true);
        }
        CommonUtils.setInitFragmentData(listFragment.fragmentList, listFragment.getViewPagePosition());
    }

    private void showHistory() {
        if (flResult.getVisibility() != View.VISIBLE) {
            return;
        }
        flResult.setVisibility(View.GONE);
        flHistory.setVisibility(View.VISIBLE);
        historyFragment.setInit(true);
        historyFragment.setInitData();
    }

    /**
     * Puts the word first in this search's history (once), keeping HISTORY_SIZE words.
     */
    private void saveHistory(String keyword) {
        List<String> history = new ArrayList<>();
        List<String> stored = SPUtil.getSearchHistory(pageType, type);
        if (stored != null) {
            history.addAll(stored);
        }
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        SPUtil.setSearchHistory(pageType, type, JSONUtils.toJson(history));
    }
}
