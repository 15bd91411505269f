/*
 * Holds a group-search result as plain data: a list of wrappers, each with one GroupInfo carrying
 * the group's ID, name, face URL, member count, type and the membership flag. The only logic is
 * field access through getters and setters.
 */
package live.wildfire.chat.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /v196/group/search.
 */
public class SearchGroupData {
    /**
     * Starts as an empty list, so code that reads it before it is filled loops over nothing
     * instead of meeting null.
     */
    public List<SearchGroups> groups = new ArrayList<>();

    public static class SearchGroups {
        /**
         * Has no default, so it stays null until a group is assigned.
         */
        public GroupInfo groupInfo;
    }

    /**
     * A group found: inGroup 1 when the user is already a member (then the join button hides).
     */
    public static class GroupInfo {
        /**
         * Public and without accessors, unlike the other fields, so it is read and written
         * directly.
         */
        public int inGroup;

        private String groupID;
        private String groupName;
        private String faceURL;
        private int memberCount;
        private int groupType;

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getFaceURL() {
            return faceURL;
        }

        public void setFaceURL(String faceURL) {
            this.faceURL = faceURL;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }
    }
}
