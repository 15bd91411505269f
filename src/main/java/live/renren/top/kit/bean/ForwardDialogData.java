/*
 * Bundles in one constructor call everything the forward confirmation dialog shows and does:
 * target names, portraits and conversations, the messages to forward, and the two button
 * callbacks.
 */
package live.renren.top.kit.bean;

import android.view.View;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;

/**
 * The forward confirmation dialog: the chosen chats (names, avatars, conversations), the messages, and the button listeners.
 */
public class ForwardDialogData {
    /**
     * The constructor stores the passed lists themselves, not copies, so later edits the caller
     * makes to them show up here; the fields are also public and can be reassigned directly.
     */
    public ArrayList<String> targetName;
    public ArrayList<String> targetPortrait;
    public ArrayList<ConversationInfo> targetConversation;
    public ArrayList<Message> messages;
    public View.OnClickListener cancelListener;
    public View.OnClickListener okListener;

    public ForwardDialogData(ArrayList<String> targetName, ArrayList<String> targetPortrait, ArrayList<ConversationInfo> targetConversation,
                             ArrayList<Message> messages, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        this.targetName = targetName;
        this.targetPortrait = targetPortrait;
        this.targetConversation = targetConversation;
        this.messages = messages;
        this.cancelListener = cancelListener;
        this.okListener = okListener;
    }
}
