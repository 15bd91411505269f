/*
 * Forwards the messages passed in the intent to a chat chosen by search. The conversation list is
 * loaded once, asynchronously, into a ConversationListSearchModule. The search box text drives the
 * SearchFragment in the container over that one module, and a tap on a result calls forward with
 * the chosen conversation.
 */
package live.wildfire.chat.kit.conversation.forward;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.widgets.CleanEditTextView;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.bean.ForwardMultiEvent;
import live.wildfire.chat.kit.search.SearchFragment;
import live.wildfire.chat.kit.search.SearchableModule;
import live.wildfire.chat.kit.search.module.ConversationListSearchModule;
import live.wildfire.chat.kit.viewmodel.MessageViewModel;
import live.wildfirechat.remote.ChatManager;

/**
 * Finds a recent chat by name to forward messages to ("messages" extra): typing in the search box
 * lists the matching chats; a tap sends a copy of each message there.
 * Layout forward_activity: searchEditText, cetv_editTextView (both search), tv_cancel,
 * containerFrameLayout (the results).
 */
public class ForwardActivity extends RRActivity {
    EditText editText;
    CleanEditTextView cetv_editTextView;
    TextView tv_cancel;

    private SearchFragment searchFragment;
    private ConversationListSearchModule module;
    private ArrayList<Message> messages;

    @Override
    public int getViewId() {
        return R.layout.forward_activity;
    }

    @Override
    public void afterViews() {
        // Null when the extra is missing, which forward handles by only closing.
        messages = getIntent().getParcelableArrayListExtra("messages");
        tv_cancel.setOnClickListener(v -> finish());
        module = new ConversationListSearchModule(this);
        module.setOnResultItemListener((fragment, itemView, v, conversation) -> forward(conversation));
        ChatManagerHolder.getChatManager().getConversationList(new OnBase<List<ConversationInfo>>() {
            @Override
            public void onSuccess(List<ConversationInfo> data) {
                // The module has no data to match until this arrives; a null list becomes an empty
                // one.
                module.setData(data == null ? new ArrayList<>() : data);
            }
        });
        searchFragment = new SearchFragment();
        searchFragment.setForward(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFrameLayout, searchFragment)
                .commit();
    }

    /** Both search boxes call this as their text changes. */
    void search(Editable text) {
        String keyword = text.toString().trim();
        // Blank or whitespace-only text clears the results rather than searching.
        if (TextUtils.isEmpty(keyword)) {
            searchFragment.reset();
        } else {
            List<SearchableModule> modules = Collections.singletonList(module);
            searchFragment.search(keyword, modules);
        }
    }

    /** Sends a copy of each message to the chat, as ForwardActivity2 does, then closes. */
    private void forward(ConversationInfo conversation) {
        if (messages == null || messages.isEmpty()) {
            finish();
            return;
        }
        for (Message old : messages) {
            // Each send works on a clone rebuilt for the target chat, not on the message from the
            // extra.
            Message message = old.clone();
            ChatManager.buildMessageInfo(message, conversation);
            message.isResend = 2;
            message.setEx(JSONUtils.toJson(MessageViewModel.getSendMessageEx(message)));
            // Content type 102 goes through sendMessageNotOss and every other type through
            // sendMessage. Both get a null callback, so no result for each message comes back
            // here.
            if (message.getContentType() == 102) {
                ChatManagerHolder.getChatManager().sendMessageNotOss(message, null);
            } else {
                ChatManagerHolder.getChatManager().sendMessage(message, null);
            }
        }
        // The toast and the ForwardMultiEvent come once the sends are handed over, without waiting
        // for their outcome; the event tells listeners that a forward took place.
        toast(UIUtils.getString(R.string.relay_success));
        EventBusUtil.post(new ForwardMultiEvent());
        finish();
    }
}
