/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the backend's list of the user's groups (GET_MY_GROUPS).
 */
package io.openim.android.sdk.models;

import java.util.List;

public class GroupInfoBean {
    public List<GroupInfo> groups;
}
