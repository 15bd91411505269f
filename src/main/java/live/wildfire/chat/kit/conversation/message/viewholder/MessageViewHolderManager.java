package live.wildfire.chat.kit.conversation.message.viewholder;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.models.Message;
import live.wildfire.chat.kit.annotation.LayoutRes;
import live.wildfire.chat.kit.annotation.MessageContentType;
import live.wildfire.chat.kit.annotation.ReceiveLayoutRes;
import live.wildfire.chat.kit.annotation.SendLayoutRes;

/**
 * Which row class shows each kind of message (by Message.getMessageType(), as declared with
 * @MessageContentType), and which layout it uses (@LayoutRes, or @SendLayoutRes and
 * @ReceiveLayoutRes by direction). A notice of a kind not listed is shown as a plain tip, any
 * other message of a kind not listed as its one-line summary.
 */
public class MessageViewHolderManager {
    private static final MessageViewHolderManager INSTANCE = new MessageViewHolderManager();

    private final List<Class<? extends MessageContentViewHolder>> holderClasses = new ArrayList<>();
    private final SparseIntArray typeToIndex = new SparseIntArray();

    private MessageViewHolderManager() {
        register(TextMessageContentViewHolder.class);
        register(ImageMessageContentViewHolder.class);
        register(AudioMessageContentViewHolder.class);
        register(FileMessageContentViewHolder.class);
        register(PersonalCardContentViewHolder.class);
        register(RedPackMessageContentViewHolder.class);
        register(DiyExpressionContentViewHolder.class);
        register(GroupNoticeChangeTipsMessageContentViewHolder.class);
        register(SimpleNotificationMessageContentViewHolder.class);
    }

    public static MessageViewHolderManager getInstance() {
        return INSTANCE;
    }

    private void register(Class<? extends MessageContentViewHolder> clazz) {
        int index = holderClasses.size();
        holderClasses.add(clazz);
        MessageContentType types = clazz.getAnnotation(MessageContentType.class);
        if (types != null) {
            for (int type : types.value()) {
                typeToIndex.put(type, index);
            }
        }
    }

    /** The index of the row class for the message. */
    public int getHolderIndex(Message message) {
        int index = typeToIndex.get(message.getMessageType(), -1);
        if (index >= 0) {
            return index;
        }
        Class<? extends MessageContentViewHolder> fallback = message.isNotificationMessage()
                ? SimpleNotificationMessageContentViewHolder.class : TextMessageContentViewHolder.class;
        return holderClasses.indexOf(fallback);
    }

    public Class<? extends MessageContentViewHolder> getHolderClass(int index) {
        return holderClasses.get(index);
    }

    /** The layout of the row class for a sent (send true) or received message. */
    public int getLayoutRes(int index, boolean send) {
        Class<? extends MessageContentViewHolder> clazz = holderClasses.get(index);
        LayoutRes layoutRes = clazz.getAnnotation(LayoutRes.class);
        if (layoutRes != null) {
            return layoutRes.resId();
        }
        if (send) {
            return clazz.getAnnotation(SendLayoutRes.class).resId();
        }
        return clazz.getAnnotation(ReceiveLayoutRes.class).resId();
    }
}
