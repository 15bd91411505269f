package live.renren.top.app.chat;

import androidx.lifecycle.ViewModelProvider;

import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.models.ConversationInfo;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.events.JoinGroupRefEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.group.GroupViewModel;
import live.wildfirechat.remote.GeneralCallback;

/**
 * Base of the group search screens: joining a group (the screens then mark it joined, and every
 * screen hears JoinGroupRefEvent) and opening a group's chat.
 */
public abstract class FindGroupBaseActivity extends RRActivity {

    /**
     * IM conversation type of a group chat.
     */
    private static final int CONVERSATION_GROUP = 3;

    @Override
    public void afterViews() {
    }

    /**
     * Joins the group; with openChat its chat opens once joined.
     */
    protected void joinGroup(String groupId, boolean openChat) {
        showDialog();
        GroupViewModel groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        groupViewModel.joinGroup(groupId, new GeneralCallback() {
            @Override
            public void onSuccess() {
                BaseApp.post(() -> {
                    closeDialog();
                    toast(UIUtils.getString(R.string.join_group_success));
                    setJoinStatus(groupId, 1);
                    EventBusUtil.post(new JoinGroupRefEvent(groupId));
                    if (openChat) {
                        gotoConversation(groupId, false);
                    }
                });
            }

            @Override
            public void onFail(int errorCode) {
                BaseApp.post(() -> {
                    closeDialog();
                    toast(UIUtils.getString(R.string.join_group_fail, errorCode));
                });
            }
        });
    }

    /**
     * The screen shows the group's new join state (1 joined).
     */
    protected void setJoinStatus(String groupId, int type) {
    }

    /**
     * Opens the group's chat; with finish this screen closes.
     */
    protected void gotoConversation(String groupId, boolean finish) {
        closeDialog();
        ConversationInfo conversationInfo = new ConversationInfo(CONVERSATION_GROUP, groupId);
        StartActivityUtils.startActivity(this, ConversationActivity.buildIntent(this, conversationInfo));
        if (finish) {
            finish();
        }
    }
}
