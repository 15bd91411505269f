/*
 * Hosts AddGroupMemberFragment for picking users and drives the title bar's confirm button from
 * the shared PickUserViewModel. The intent's pre-checked and uncheckable IDs are put into that
 * model before the fragment is added. The button is refreshed on every check change. On confirm,
 * the checked user IDs are sent to GroupViewModel.addGroupMember, and the activity finishes on
 * success.
 */
package live.wildfire.chat.kit.group;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.models.GroupInfo;
import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.contact.pick.PickUserViewModel;

/**
 * Adds friends to a group (extras: "groupInfo", and the current members as "checkedMemberIds" and
 * "unCheckableMemberIds"), layout fragment_common. The confirm button, with the number
 * picked, adds them through the app server (GroupViewModel.addGroupMember).
 */
public class AddGroupMemberActivity extends RRActivity implements View.OnClickListener {
    private GroupInfo groupInfo;
    private PickUserViewModel pickUserViewModel;
    private GroupViewModel groupViewModel;
    private TextView tvFunction;

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }

    @Override
    public void afterViews() {
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        ArrayList<String> checkedIds = getIntent().getStringArrayListExtra("checkedMemberIds");
        ArrayList<String> unCheckableIds = getIntent().getStringArrayListExtra("unCheckableMemberIds");
        pickUserViewModel = new ViewModelProvider(this).get(PickUserViewModel.class);
        // Set before the fragment is committed, so the model already holds these IDs when the
        // fragment is created.
        pickUserViewModel.setInitialCheckedIds(checkedIds);
        pickUserViewModel.setUncheckableIds(unCheckableIds);
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);

        commTitle.init("添加群成员", "", UIUtils.getString(R.string.complete), 0, this);
        tvFunction = commTitle.getTvFunction();
        pickUserViewModel.userCheckStatusUpdateLiveData().observe(this, userInfo -> updateButton());
        // Called once directly so the button has the right state before any check change happens.
        updateButton();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFrameLayout, new AddGroupMemberFragment())
                .commit();
    }

    private void updateButton() {
        int count = pickUserViewModel.getCheckedUsersSize();
        tvFunction.setEnabled(count > 0);
        tvFunction.setTextColor(UIUtils.getColor(count > 0 ? R.color.color_txt_highlight : R.color.color_txt_not_clickable));
        // Example: three users picked gives the complete label, a space and "(3)". Zero picked
        // gives the bare label, greyed and disabled.
        tvFunction.setText(count > 0 ? UIUtils.getString(R.string.complete) + UIUtils.getSpace() + "(" + count + ")"
                : UIUtils.getString(R.string.complete));
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Collects IDs from the checked users. If none are checked, nothing is sent and no dialog
        // opens.
        List<String> ids = new ArrayList<>();
        for (UIUserInfo user : pickUserViewModel.getCheckedPortrait()) {
            ids.add(user.getUserInfo().getUserID());
        }
        if (ids.isEmpty()) {
            return;
        }
        showDialog();
        // The dialog is closed on both outcomes. On failure, the result's payload is shown as a
        // toast and the activity stays open.
        groupViewModel.addGroupMember(groupInfo.getGroupID(), ids).observe(this, result -> {
            closeDialog();
            if (result.isSuccess()) {
                finish();
            } else {
                toast(String.valueOf(result.getResult()));
            }
        });
    }
}
