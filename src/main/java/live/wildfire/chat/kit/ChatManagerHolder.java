package live.wildfire.chat.kit;

import live.wildfirechat.remote.ChatManager;

/**
 * The UI kit's way to the IM facade.
 */
public class ChatManagerHolder {
    public static ChatManager getChatManager() {
        return ChatManager.Instance();
    }
}
