package live.wildfire.chat.kit.conversation.ext.core;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import io.openim.android.sdk.models.ConversationInfo;
import live.wildfire.chat.kit.viewmodel.MessageViewModel;

/**
 * One entry of the chat input panel's extension page (photo album, camera, red packet, ...). The
 * entry shows iconResId and title, ordered by priority (highest first), in the conversations for
 * which filter is true; a tap runs its method marked with @ExtContextMenuItem. An entry started
 * with startActivityForResult gets the result in onActivityResult.
 */
public abstract class ConversationExt {
    protected FragmentActivity activity;
    protected MessageViewModel messageViewModel;
    protected ConversationInfo conversation;
    protected ConversationExtension extension;
    /** Position of this entry in its extension page, used to route activity results back. */
    private int index;

    /** Called when the entry is put into the panel of a conversation. */
    void onBind(FragmentActivity activity, MessageViewModel messageViewModel, ConversationInfo conversation,
                ConversationExtension extension, int index) {
        this.activity = activity;
        this.messageViewModel = messageViewModel;
        this.conversation = conversation;
        this.extension = extension;
        this.index = index;
    }

    public abstract int iconResId();

    public abstract String title(Context context);

    /** Higher comes first. */
    public abstract int priority();

    /** Whether the entry is shown in this conversation; every conversation by default. */
    public boolean filter(ConversationInfo conversation) {
        return true;
    }

    /**
     * Starts an activity whose result comes back to this entry's onActivityResult with the same
     * requestCode (0 to 255).
     */
    protected void startActivityForResult(Intent intent, int requestCode) {
        extension.startActivityForResult(intent, ConversationExtension.encodeRequestCode(index, requestCode));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
