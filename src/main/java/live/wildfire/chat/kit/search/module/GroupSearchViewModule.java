/*
 * Searches groups through the same server endpoint that ContactSearchModule's type 0 uses, posting
 * the keyword as "content". Each entry of the returned group_list is wrapped in a
 * GroupSearchResult. A SearchNetworkErrorEvent reports whether the request returned anything. Rows
 * use search_item_group, and a tap opens a type 3 conversation with the group's ID. Priority 90
 * places this module between contacts at 100 and conversations at 80.
 */
package live.wildfire.chat.kit.search.module;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupSearchData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.kit.events.SearchNetworkErrorEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.search.SearchableModule;
import live.wildfire.chat.kit.search.viewHolder.GroupViewHolder;
import live.wildfirechat.model.GroupSearchResult;

public class GroupSearchViewModule extends SearchableModule<GroupSearchResult, GroupViewHolder> {

    /**
     * The match is case-sensitive on the group name and returns false for a null group or whenever
     * CommonUtils.StringNotNull rejects the name or keyword.
     */
    private boolean hasKeyword(GroupInfo groupInfo, String keyword) {
        if (groupInfo == null) return false;
        if (CommonUtils.StringNotNull(groupInfo.getGroupName(), keyword)) {
            return groupInfo.getGroupName().contains(keyword);
        }
        return false;
    }

    @Override
    public String[] category() {
        return new String[]{UIUtils.getString(R.string.group_chat)};
    }

    @Override
    public List<GroupSearchResult> search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword returns an empty list here, whereas the other modules in this
            // package return null.
            return new ArrayList<>();
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", keyword);
        List<GroupSearchResult> groupInfos = new ArrayList<>();
        // A null response means the request failed; the else branch reports that with a false
        // event.
        Object json = AppService.Instance().syncPostRequest(Config.OPENIM_ZB + AppService.URL_SEARCH_GROUP_AND_MEMBER, params);
        if (json != null) {
            GroupSearchData groupData = HandlerJsonUtils.handlerJson(json.toString(), GroupSearchData.class);
            // The parsed data and its group_list are null-checked, so a response with no groups
            // yields an empty list but still counts as success.
            if (groupData != null && groupData.group_list != null)
            for (GroupInfo groupInfo : groupData.group_list) {
                GroupSearchResult groupSearchResult = new GroupSearchResult();
                groupSearchResult.groupInfo = groupInfo;
                groupInfos.add(groupSearchResult);
            }
            // Success is posted after the loop, including when no groups were found.
            EventBusUtil.post(new SearchNetworkErrorEvent(true));
        } else
            EventBusUtil.post(new SearchNetworkErrorEvent(false));
        return groupInfos;
    }

    @Override
    public void onBind(Fragment fragment, GroupViewHolder holder, GroupSearchResult groupSearchResult, boolean isLastPosition) {
        // The inherited keyword is passed to the holder together with the result.
        holder.onBind(keyword, groupSearchResult, isLastPosition);
    }

    @Override
    public void onClick(Fragment fragment, GroupViewHolder holder, android.view.View itemView, GroupSearchResult groupSearchResult) {
        // Type 3 is paired with the group ID, in contrast to type 1 with a user ID in
        // ContactSearchModule.
        ConversationInfo conversationInfo = new ConversationInfo(3, groupSearchResult.groupInfo.getGroupID());
        StartActivityUtils.startActivity(fragment, ConversationActivity.buildIntent(fragment.getActivity(), conversationInfo));
    }

    @Override
    public GroupViewHolder onCreateViewHolder(Fragment fragment, @NonNull ViewGroup parent, int type) {
        android.view.View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.search_item_group, parent, false);
        return new GroupViewHolder(fragment, itemView);
    }

    @Override
    public int getViewType(GroupSearchResult groupSearchResult) {
        return R.layout.search_item_group;
    }

    @Override
    public int priority() {
        return 90;
    }

}
