/*
 * Reuses the contact and group picker in forward mode with single-group selection and gives it its
 * own title. It ends as soon as a user or group is picked and hands the pick back as the activity
 * result.
 */
package live.wildfire.chat.kit.conversation.forward;

import android.content.Intent;
import android.os.Parcelable;

import java.util.List;

import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.UserInfo;
import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.contact.pick.PickConversationTargetActivity;

/**
 * Picks one friend (or group) to forward to, for the forward screen: the pick is returned at once
 * (RESULT_OK with "userInfo", or "groupInfo" for a group).
 */
public class PickConversationTargetToForwardActivity extends PickConversationTargetActivity {

    @Override
    public void afterViews() {
        // Both flags are set before super.afterViews(), so they are already in place when the base
        // setup runs.
        isForward = true;
        multiGroupMode = false;
        super.afterViews();
        if (commTitle != null) {
            commTitle.init(UIUtils.getString(R.string.select_contact));
        }
    }

    @Override
    protected void onContactPicked(List<UIUserInfo> newlyCheckedUserInfos) {
        // Only the first picked user is used. If that UserInfo is not Parcelable, the result
        // carries no userInfo extra but is still RESULT_OK.
        UserInfo userInfo = newlyCheckedUserInfos.get(0).getUserInfo();
        Intent intent = new Intent();
        if (userInfo instanceof Parcelable) {
            intent.putExtra("userInfo", (Parcelable) userInfo);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGroupPicked(List<GroupInfo> groupInfos) {
        Intent intent = new Intent();
        // Only the first picked group is returned.
        intent.putExtra("groupInfo", groupInfos.get(0));
        setResult(RESULT_OK, intent);
        finish();
    }
}
