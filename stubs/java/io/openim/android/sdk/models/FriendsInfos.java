/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the backend's friend list payload (GET_FRIENDS).
 */
package io.openim.android.sdk.models;

import java.util.List;

public class FriendsInfos {
    public List<FriendsInfo> friendsInfo;
}
