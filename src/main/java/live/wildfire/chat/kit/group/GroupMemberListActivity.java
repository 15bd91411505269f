/*
 * Shows a group's members in a five-column grid and routes taps on them. In pick mode a tap
 * returns the member to the caller; otherwise it opens the member's page, and the add and remove
 * tiles start their screens. Members are fetched again on every onResume and whenever
 * GroupViewModel reports a member update, each time replacing the adapter's whole list. The pick
 * flag read in afterViews decides three things: it hides the add and remove tiles, drops the
 * current user from the grid, and keeps the fixed pick title instead of the member count.
 */
package live.wildfire.chat.kit.group;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.utils.CommonUtils;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.conversation.ConversationMemberAdapter;
import live.wildfirechat.remote.ChatManager;

/**
 * All members of a group in a grid (layout activity_comm_list: comm_title, recyclerView; its refresh is off),
 * with the add and remove tiles when "enableAddMember" / "enableRemoveMember" are set. A tap on a
 * member opens their page; with the "pick" extra it instead returns the member (RESULT_OK with
 * "userId" and "nickname"), which is how a member is mentioned with "@". Other extras:
 * "groupInfo", "conversationInfo", "ownerId".
 */
public class GroupMemberListActivity extends RRActivity implements ConversationMemberAdapter.OnMemberClickListener {
    private GroupInfo groupInfo;
    /**
     * Read once from the intent; loadMembers and onUserMemberClick both branch on it.
     */
    private boolean pick;
    private ConversationMemberAdapter adapter;
    private GroupViewModel groupViewModel;

    @Override
    public int getViewId() {
        return R.layout.activity_comm_list;
    }

    @Override
    public void afterViews() {
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        ConversationInfo conversationInfo = getIntent().getParcelableExtra("conversationInfo");
        pick = getIntent().getBooleanExtra("pick", false);
        // Pick mode overrides both extras, so the picker never shows add or remove tiles even when
        // the caller asks for them.
        boolean enableAdd = !pick && getIntent().getBooleanExtra("enableAddMember", false);
        boolean enableRemove = !pick && getIntent().getBooleanExtra("enableRemoveMember", false);
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        if (commTitle != null) {
            commTitle.init(pick ? "选择提醒的人" : "群成员");
        }
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // The whole member list arrives in one fetch, so pull-to-refresh and load-more are both
        // switched off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new ConversationMemberAdapter(conversationInfo, enableAdd, enableRemove);
        adapter.setOnMemberClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(adapter);
        // A member change reported while this screen is alive triggers a fresh fetch.
        groupViewModel.groupMembersUpdateLiveData().observe(this, s -> loadMembers());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume picks up changes made on the add or remove screens started from here
        // once the user comes back.
        loadMembers();
    }

    private void loadMembers() {
        // Without the groupInfo extra there is nothing to fetch and the grid stays empty.
        if (groupInfo == null) {
            return;
        }
        ChatManagerHolder.getChatManager().getGroupMembers(groupInfo.getGroupID(), "", new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                List<GroupMembersInfo> members = new ArrayList<>();
                String me = ChatManagerHolder.getChatManager().getUserId();
                for (GroupMembersInfo member : data) {
                    // Outside pick mode every member is kept; in pick mode the current user is
                    // skipped. Example: a 5-member group that includes me shows 5 tiles normally
                    // and 4 when picking.
                    if (!pick || !member.getUserID().equals(me)) {
                        members.add(member);
                    }
                }
                adapter.setMembers(members);
                adapter.notifyDataSetChanged();
                // The count is the number of members kept, which outside pick mode equals the
                // fetched count; in pick mode the title set in afterViews is left as it is.
                if (commTitle != null && !pick) {
                    commTitle.init("群成员(" + members.size() + ")");
                }
            }
        }, 1, ChatManager.MaxGroupMemberCount);
    }

    @Override
    public void onUserMemberClick(GroupMembersInfo memberInfo) {
        if (pick) {
            Intent data = new Intent();
            data.putExtra("userId", memberInfo.getUserID());
            // The nickname returned is the name IMUtil.getShowName chooses for this member's ID
            // and show name.
            data.putExtra("nickname", IMUtil.getShowName(memberInfo.getUserID(), memberInfo.getShowName()));
            setResult(RESULT_OK, data);
            // The screen closes right away, so one tap picks exactly one member.
            finish();
            return;
        }
        IMUtil.gotoUserPage(this, groupInfo, memberInfo.getUserID());
    }

    @Override
    public void onAddMemberClick() {
        // When CommonUtils.isFastClick reports a repeat tap, nothing happens, so one tap starts
        // one fetch and one add screen.
        if (CommonUtils.isFastClick()) {
            return;
        }
        ArrayList<String> memberIds = new ArrayList<>();
        // The full member ID list is fetched fresh before the add screen opens.
        ChatManagerHolder.getChatManager().getGroupMembers(groupInfo.getGroupID(), "", new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                for (GroupMembersInfo member : data) {
                    memberIds.add(member.getUserID());
                }
                Intent intent = new Intent(GroupMemberListActivity.this, AddGroupMemberActivity.class);
                intent.putExtra("groupInfo", groupInfo);
                // The same ID list goes in as both checked and uncheckable, so existing members
                // appear checked and cannot be unchecked on the add screen.
                intent.putStringArrayListExtra("checkedMemberIds", memberIds);
                intent.putStringArrayListExtra("unCheckableMemberIds", memberIds);
                StartActivityUtils.startActivity(GroupMemberListActivity.this, intent);
            }
        }, 1, ChatManager.MaxGroupMemberCount);
    }

    @Override
    public void onRemoveMemberClick() {
        Intent intent = new Intent(this, RemoveGroupMemberActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        StartActivityUtils.startActivity(this, intent);
    }
}
