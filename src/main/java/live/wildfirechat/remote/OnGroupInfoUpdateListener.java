package live.wildfirechat.remote;

import java.util.List;

import io.openim.android.sdk.models.GroupInfo;

/**
 * A group of the logged-in user changed (info, membership, dismissal).
 */
public interface OnGroupInfoUpdateListener {
    void onGroupInfoUpdate(List<GroupInfo> groupInfos);
}
