package live.wildfire.chat.kit.contact.pick;

import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import io.openim.android.sdk.models.GroupInfo;
import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.wildfire.chat.kit.contact.model.UIUserInfo;

/**
 * A screen picking whom to send to (layout fragment_common: comm_title over
 * containerFrameLayout, which holds a PickConversationTargetFragment). The confirm action hands the
 * picked users to onContactPicked; a picked group goes to onGroupPicked. isForward and
 * multiGroupMode are set by subclasses before afterViews: picking to forward, and picking several
 * (instead of one) at a time.
 */
public abstract class PickConversationTargetActivity extends RRActivity {
    protected boolean isForward;
    protected boolean multiGroupMode;
    protected PickUserViewModel pickUserViewModel;
    protected PickConversationTargetFragment fragment;

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }

    @Override
    public void afterViews() {
        pickUserViewModel = new ViewModelProvider(this).get(PickUserViewModel.class);
        if (!multiGroupMode) {
            pickUserViewModel.setMaxPickCount(1);
        }
        fragment = new PickConversationTargetFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFrameLayout, fragment)
                .commitNow();
        pickUserViewModel.userCheckStatusUpdateLiveData().observe(this, userInfo -> {
            selectCheckUser(pickUserViewModel.getCheckedPortrait());
            if (!multiGroupMode && userInfo.isChecked()) {
                // One pick is the answer when picking a single target.
                onConfirmClick();
            }
        });
    }

    /** Reports the picked users. */
    protected void onConfirmClick() {
        List<UIUserInfo> checked = pickUserViewModel.getCheckedPortrait();
        if (checked.isEmpty()) {
            return;
        }
        onContactPicked(checked);
    }

    /** The picked users changed; subclasses show their number. */
    public void selectCheckUser(List<UIUserInfo> checkedTos) {
    }

    protected abstract void onContactPicked(List<UIUserInfo> newlyCheckedUserInfos);

    public abstract void onGroupPicked(List<GroupInfo> groupInfos);
}
