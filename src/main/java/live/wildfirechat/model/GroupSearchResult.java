package live.wildfirechat.model;

import io.openim.android.sdk.models.GroupInfo;

/**
 * One group found by the group search, as the search list shows it.
 */
public class GroupSearchResult {
    public GroupInfo groupInfo;
}
