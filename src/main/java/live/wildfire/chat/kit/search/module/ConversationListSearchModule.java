/*
 * Filters, in memory, a list of conversations handed over through setData, matching the keyword
 * without regard to case against each conversation's display name. search first stores the keyword
 * as typed in the inherited keyword field, which onBind later passes to the row holder, and then
 * lowercases it for matching. The constructor obtains UserViewModel and GroupViewModel scoped to
 * the given activity. Results are shown in forward_item_recent_conversation rows, and this class
 * takes no action on a tap.
 */
package live.wildfire.chat.kit.search.module;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import io.openim.android.sdk.models.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

import live.feiqiu.top.R;
import live.wildfire.chat.kit.conversation.forward.viewholder.ConversationViewHolder;
import live.wildfire.chat.kit.group.GroupViewModel;
import live.wildfire.chat.kit.search.SearchableModule;
import live.wildfire.chat.kit.user.UserViewModel;
import live.wildfirechat.UIUtils;

public class ConversationListSearchModule extends SearchableModule<ConversationInfo, ConversationViewHolder> {

    /**
     * The list starts empty, so a search made before setData returns an empty result instead of
     * failing.
     */
    private List<ConversationInfo> list = new ArrayList<>();
    UserViewModel userViewModel;
    GroupViewModel groupViewModel;

    public ConversationListSearchModule(FragmentActivity activity) {
        // Because ViewModelProvider is scoped to the activity, these are the same ViewModel
        // instances that other components of that activity get.
        userViewModel = new ViewModelProvider(activity).get(UserViewModel.class);
        groupViewModel = new ViewModelProvider(activity).get(GroupViewModel.class);
    }

    @Override
    public String[] category() {
        return new String[]{UIUtils.getString(R.string.recent_chat)};
    }

    public List<ConversationInfo> getList() {
        return list;
    }

    /**
     * Only str is lowercased here, so searchStr must already be lowercase, which search ensures.
     * For example, "Alice" contains "ali" and matches, but would not match "Ali".
     */
    boolean isContains(String str, String searchStr) {
        if (str == null || searchStr == null) {
            return false;
        }
        return str.toLowerCase().contains(searchStr);
    }

    @Override
    public List<ConversationInfo> search(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // The keyword is saved before lowercasing, so onBind gives the holder the text exactly as
        // the user typed it.
        keyword = key;
        key = key.toLowerCase();

        List<ConversationInfo> mList = new ArrayList<>();
        for (ConversationInfo conversationInfo : list) {
            // For type 1 conversations, getShowName() is tried first and then the showName field.
            // Both branches continue, so an entry is added at most once and never reaches the
            // general check below.
            if (conversationInfo.getConversationType() == 1) {
                if (isContains(conversationInfo.getShowName(), key)) {
                    mList.add(conversationInfo);
                    continue;
                } else {
                    if (isContains(conversationInfo.showName,key))
                        mList.add(conversationInfo);
                    continue;
                }
            }
            // All other conversation types are matched only through getShowName().
            if (isContains(conversationInfo.getShowName(),key)) {
                mList.add(conversationInfo);
            }
        }
        return mList;
    }

    public void setData(List<ConversationInfo> data) {
        // The caller's list is stored by reference, so later changes to it are seen by the next
        // search. A null list would make the next non-empty search throw.
        this.list = data;
    }

    @Override
    public void onBind(Fragment fragment, ConversationViewHolder holder, ConversationInfo conversationInfo, boolean isLastPosition) {
        // The holder takes an int, so the last-position flag is converted to 1 or 0.
        holder.onBind(conversationInfo, keyword, isLastPosition ? 1 : 0);
    }

    @Override
    public void onClick(Fragment fragment, ConversationViewHolder holder, android.view.View itemView, ConversationInfo conversationInfo) {
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(Fragment fragment, @NonNull ViewGroup parent, int type) {
        android.view.View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.forward_item_recent_conversation, parent, false);
        return new ConversationViewHolder(fragment, itemView);
    }

    @Override
    public int getViewType(ConversationInfo conversationInfo) {
        return R.layout.forward_item_recent_conversation;
    }

    @Override
    public int priority() {
        return 80;
    }
}
