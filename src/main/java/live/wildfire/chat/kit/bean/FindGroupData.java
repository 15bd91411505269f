/*
 * Describes one row of the group-search list as a mutable bean with one field per value shown in
 * the row. The card background comes from the inherited field and is set separately. Every field
 * starts at Java's default (0 or null) until it is set.
 */
package live.wildfire.chat.kit.bean;

/**
 * One row of the group search: itemTypes 1 the head row, 0 a group. joinButtonShow: 0 join button, 1 applied/joined,
 * 2 own group. lastPosition 1 marks the last row.
 */
public class FindGroupData extends ListItemBackground {
    /**
     * Defaults to 0, so a row counts as a group row until setItemTypes(1) makes it the head row.
     */
    private int itemTypes;
    private String keyword;
    private String groupID;
    private String groupName;
    private String faceURL;
    private int memberCount;
    private int groupType;
    private int joinButtonShow;
    /**
     * Defaults to 0, so no row is treated as the last one until 1 is set explicitly.
     */
    private int lastPosition;

    public int getItemTypes() {
        return itemTypes;
    }

    /**
     * Returns this so a row can be made and typed in one expression, e.g. new
     * FindGroupData().setItemTypes(1) for the head row; the other setters return nothing and
     * cannot be chained.
     */
    public FindGroupData setItemTypes(int itemTypes) {
        this.itemTypes = itemTypes;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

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

    public int getJoinButtonShow() {
        return joinButtonShow;
    }

    public void setJoinButtonShow(int joinButtonShow) {
        this.joinButtonShow = joinButtonShow;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }
}
