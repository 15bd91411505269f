/*
 * Plain carrier for muting one user in one room: user id, room id, nickname and platform, all
 * public, set by the constructor and changeable afterwards.
 */
package live.renren.top.kit.bean;

/**
 * The user to mute in a room.
 */
public class UserShutUpDialogData {
    public String userId;
    public String roomId;
    public String nickName;
    public String platform;

    public UserShutUpDialogData(String userId, String roomId, String nickName, String platform) {
        this.userId = userId;
        this.roomId = roomId;
        this.nickName = nickName;
        this.platform = platform;
    }
}
