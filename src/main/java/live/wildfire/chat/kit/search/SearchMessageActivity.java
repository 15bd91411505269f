/*
 * Searches the text typed into the search box across a set of search modules and shows the results
 * in a SearchFragment. afterViews picks the modules once: with a "conversation" extra it uses one
 * message module for that chat, and otherwise it uses the contact, group and chat modules. Every
 * edit of the box calls search with the trimmed text. Empty text resets the fragment, and any
 * other text re-runs the search over the same module list.
 */
package live.wildfire.chat.kit.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.openim.android.sdk.models.ConversationInfo;
import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.search.module.ContactSearchModule;
import live.wildfire.chat.kit.search.module.ConversationMessageSearchModule;
import live.wildfire.chat.kit.search.module.ConversationSearchModule;
import live.wildfire.chat.kit.search.module.GroupSearchViewModule;

/**
 * Searches the messages of one chat (extras: "conversation", optional "keyword" to start with,
 * and "showName" to title the results with the chat's name); with no conversation (the chat tab's
 * search) it searches the user's contacts, groups and chats. Layout forward_activity2:
 * comm_title, searchEditText (the search box), containerFrameLayout (the results).
 */
public class SearchMessageActivity extends RRActivity {
    private SearchFragment searchFragment;
    private List<SearchableModule> modules;

    @Override
    public int getViewId() {
        return R.layout.forward_activity2;
    }

    @Override
    public void afterViews() {
        ConversationInfo conversation = getIntent().getParcelableExtra("conversation");
        boolean showName = getIntent().getBooleanExtra("showName", false);
        // The list is built once and passed unchanged to every search, so each keyword is searched
        // over the same modules for the life of the screen.
        modules = conversation != null ? Collections.singletonList(new ConversationMessageSearchModule(conversation, showName))
                : Arrays.asList(new ContactSearchModule(0), new GroupSearchViewModule(), new ConversationSearchModule());
        // commitNow runs the transaction at once instead of queuing it, so searchFragment is
        // already added when setText below triggers the first search.
        searchFragment = new SearchFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFrameLayout, searchFragment)
                .commitNow();

        if (commTitle != null) {
            // The title uses the chat_record string when a single chat is searched and the search
            // string otherwise.
            commTitle.init(UIUtils.getString(conversation != null ? R.string.chat_record : R.string.search));
        }
        EditText editText = findViewById(R.id.searchEditText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty, so it resets the results
                // instead of searching.
                search(s.toString().trim());
            }
        });
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            // setText fires afterTextChanged, so a preset keyword is searched at once.
            // setSelection then puts the cursor after it, so typing continues the keyword.
            editText.setText(keyword);
            editText.setSelection(keyword.length());
        }
    }

    private void search(String keyword) {
        // Empty input clears the results instead of calling the modules with an empty keyword.
        if (TextUtils.isEmpty(keyword)) {
            searchFragment.reset();
        } else {
            searchFragment.search(keyword, modules);
        }
    }
}
