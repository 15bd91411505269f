/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the backend's user and group search result (URL_SEARCH_GROUP_AND_MEMBER).
 */
package io.openim.android.sdk.models;

import java.util.List;

public class GroupSearchData {
    public List<GroupSearchData.SearchUserInfo> user_list;
    public List<GroupInfo> group_list;

    public static class SearchUserInfo {
        public String im_uid;
        public String user_nickname;
        public String remark;
        public String portrait;
    }
}
