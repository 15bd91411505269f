/*
 * Lets the user pick friends and then creates a group with them. PickUserViewModel holds the
 * picks, which start from the intent's participants, and each change to a pick refreshes the title
 * bar's done button. A tap on that button hands the picked users to GroupViewModel.createGroup
 * and, on success, opens the new group's chat and closes this screen.
 */
package live.wildfire.chat.kit.conversation;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.UserInfo;
import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.contact.pick.PickUserFragment;
import live.wildfire.chat.kit.contact.pick.PickUserViewModel;
import live.wildfire.chat.kit.group.GroupViewModel;

/**
 * Starts a group chat from a one-to-one chat: the friends to invite are picked (the chat partner,
 * the "currentParticipants" extra, is in already), then the group is created (GroupViewModel
 * .createGroup: name and portrait made from the members) and its chat opened. Layout
 * fragment_common (comm_title over containerFrameLayout).
 */
public class CreateConversationActivity extends RRActivity implements View.OnClickListener {
    private PickUserViewModel pickUserViewModel;
    private GroupViewModel groupViewModel;
    private TextView tvFunction;

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }

    @Override
    public void afterViews() {
        ArrayList<String> participants = getIntent().getStringArrayListExtra("currentParticipants");
        pickUserViewModel = new ViewModelProvider(this).get(PickUserViewModel.class);
        pickUserViewModel.setInitialCheckedIds(participants);
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        commTitle.init("发起群聊", "", UIUtils.getString(R.string.complete), 0, this);
        tvFunction = commTitle.getTvFunction();
        // Each check or uncheck in the picker re-runs updateButton; the direct call below covers
        // the initial picks.
        pickUserViewModel.userCheckStatusUpdateLiveData().observe(this, userInfo -> updateButton());
        updateButton();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFrameLayout, new PickUserFragment())
                .commit();
    }

    /** A group needs at least two others besides the user. */
    private void updateButton() {
        int count = pickUserViewModel.getCheckedUsersSize();
        boolean enabled = count >= 2;
        tvFunction.setEnabled(enabled);
        tvFunction.setTextColor(UIUtils.getColor(enabled ? R.color.color_txt_highlight : R.color.color_txt_not_clickable));
        // Example: three picked users show the done label, a space and "(3)"; with none picked,
        // only the label shows.
        tvFunction.setText(count > 0 ? UIUtils.getString(R.string.complete) + UIUtils.getSpace() + "(" + count + ")"
                : UIUtils.getString(R.string.complete));
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        List<UserInfo> members = new ArrayList<>();
        for (UIUserInfo user : pickUserViewModel.getCheckedPortrait()) {
            members.add(user.getUserInfo());
        }
        // Applies updateButton's minimum of two to the list that is actually sent.
        if (members.size() < 2) {
            return;
        }
        showDialog();
        // createGroup returns a new LiveData on each tap. Its result string is the group ID on
        // success and the error text otherwise, and a fixed failure message is shown when it is
        // null.
        groupViewModel.createGroup(this, members).observe(this, result -> {
            closeDialog();
            if (result.isSuccess() && CommonUtils.StringNotNull(result.getResult())) {
                // Type 3 is the group conversation type, the same one getConversationInfo takes
                // for groups.
                ConversationInfo conversation = new ConversationInfo(3, result.getResult());
                StartActivityUtils.startActivity(this, ConversationActivity.buildIntent(this, conversation));
                finish();
            } else {
                toast(result.getResult() == null ? UIUtils.getString(R.string.create_group_fail) : result.getResult());
            }
        });
    }
}
