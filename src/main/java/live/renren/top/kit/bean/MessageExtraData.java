/*
 * Carries the sender flags as public fields, filled either field by field or through one of three
 * constructors that each set a different subset.
 */
package live.renren.top.kit.bean;

/**
 * The ex JSON attached to every IM message sent: the sender's identity and flags.
 */
public class MessageExtraData {
    public boolean anchor;
    public boolean highAccount;
    public boolean operateAccount;
    public int identity;
    public String groupName;
    public String faceURL;
    public int chat_auth;
    public int group_auth;
    public int forward;
    public int sendStatus;

    public MessageExtraData() {
    }

    /**
     * Leaves groupName and faceURL null, and group_auth, forward and sendStatus at 0. Use the
     * seven-argument form when a group name or face URL must travel with the message.
     */
    public MessageExtraData(boolean anchor, boolean highAccount, boolean operateAccount, int identity, int chat_auth) {
        this.anchor = anchor;
        this.highAccount = highAccount;
        this.operateAccount = operateAccount;
        this.identity = identity;
        this.chat_auth = chat_auth;
    }

    /**
     * Sets everything except group_auth, forward and sendStatus, which stay 0.
     */
    public MessageExtraData(boolean anchor, boolean highAccount, boolean operateAccount, int identity, String groupName, String faceURL, int chat_auth) {
        this.anchor = anchor;
        this.highAccount = highAccount;
        this.operateAccount = operateAccount;
        this.identity = identity;
        this.groupName = groupName;
        this.faceURL = faceURL;
        this.chat_auth = chat_auth;
    }

    public void setChat_auth(int chat_auth) {
        this.chat_auth = chat_auth;
    }
}
