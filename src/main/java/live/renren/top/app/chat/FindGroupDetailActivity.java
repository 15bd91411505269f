/*
 * afterViews reads the group id and the caller's join hint, wires the button and loads. load asks
 * the IM group view model for the group's info to fill the page. Only when the user is logged in
 * and not yet known as a member does it also ask for the user's own membership; a non-empty member
 * list marks the group joined. joined is the screen's one state: the button label follows it
 * through showJoinState. A click either opens the chat and closes this screen, or joins through
 * the base class, which calls setJoinStatus back and then opens the chat. View-model answers pass
 * through BaseApp.post before they touch views.
 */
package live.renren.top.app.chat;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.wildfire.chat.kit.group.GroupViewModel;

/**
 * A group's page before the user joins ("group_id"; "type" 1 when the caller knows the user is
 * in it): its picture, name, size and notice, and a button that joins the group and opens its chat
 * (or opens the chat when the user is a member).
 */
public class FindGroupDetailActivity extends FindGroupBaseActivity {

    private String groupId;
    /**
     * Starts from the "type" parameter and later changes only through setJoinStatus, where 1 means
     * joined and any other value means not joined.
     */
    private boolean joined;
    private LoadingLayout mLoadingLayout;
    private Button btnJoin;
    private GroupViewModel groupViewModel;

    @Override
    public int getViewId() {
        return R.layout.activity_find_group_detail;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        commTitle.init(UIUtils.getString(R.string.group_detail_title));
        groupId = getStringParam("group_id");
        joined = "1".equals(getStringParam("type"));
        mLoadingLayout = findViewById(R.id.loading);
        btnJoin = findViewById(R.id.btn_join);
        btnJoin.setOnClickListener(v -> {
            // Quick repeat taps, and taps while logged out, are stopped before any join or chat is
            // started.
            if (CommonUtils.isFastClick() || !checkLogin()) {
                return;
            }
            if (joined) {
                gotoConversation(groupId, true);
            } else {
                joinGroup(groupId, true);
            }
        });
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        // Retry runs the whole load again, the membership check included.
        mLoadingLayout.setRetryListener(v -> load());
        showJoinState();
        load();
    }

    private void showJoinState() {
        btnJoin.setText(UIUtils.getString(joined ? R.string.group_enter_chat : R.string.group_join));
    }

    @Override
    protected void setJoinStatus(String groupId, int type) {
        // Join events for other groups are ignored, so only this page's group changes the button.
        if (groupId != null && groupId.equals(this.groupId)) {
            joined = type == 1;
            showJoinState();
        }
    }

    private void load() {
        mLoadingLayout.showLoading();
        groupViewModel.getGroupInfoOnline(groupId, new OnBase<List<GroupInfo>>() {
            @Override
            public void onError(int code, String error) {
                BaseApp.post(() -> {
                    if (!isFinishing()) {
                        mLoadingLayout.showError();
                    }
                });
            }

            @Override
            public void onSuccess(List<GroupInfo> data) {
                BaseApp.post(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    // A null or empty answer shows the empty state; when several groups come back,
                    // only the first is shown.
                    if (data == null || data.isEmpty() || data.get(0) == null) {
                        mLoadingLayout.showEmpty();
                        return;
                    }
                    showGroup(data.get(0));
                    mLoadingLayout.showContent();
                });
            }
        });
        if (!joined && isLogin()) {
            // Whether the user is already in the group decides the button.
            groupViewModel.getGroupMember(groupId, SPUtil.getImId(), new OnBase<List<GroupMembersInfo>>() {
                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onSuccess(List<GroupMembersInfo> list) {
                    // A null or empty member list counts as not joined (0); an error leaves the
                    // button as it was.
                    BaseApp.post(() -> setJoinStatus(groupId, CommonUtils.ListNotNull(list) ? 1 : 0));
                }
            });
        }
    }

    private void showGroup(GroupInfo group) {
        GlideUtil.loadImGroupHeadImage(group.getFaceURL(), (ImageView) findViewById(R.id.iv_group_face));
        ((TextView) findViewById(R.id.tv_group_name)).setText(group.getGroupName());
        ((TextView) findViewById(R.id.tv_group_count)).setText(UIUtils.getString(R.string.group_member_count, group.getMemberCount()));
        String notice = group.getNotification();
        ((TextView) findViewById(R.id.tv_group_notice)).setText(CommonUtils.StringNotNull(notice) ? notice : UIUtils.getString(R.string.group_no_intro));
    }
}
