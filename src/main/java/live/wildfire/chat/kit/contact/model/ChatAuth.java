package live.wildfire.chat.kit.contact.model;

import com.google.gson.annotations.SerializedName;

/**
 * The chat permission kept in the "ex" JSON of a friend: 1 = may chat.
 */
public class ChatAuth {
    @SerializedName(value = "chatAuth", alternate = {"chat_auth"})
    private int chatAuth;

    public int getChatAuth() {
        return chatAuth;
    }

    public void setChatAuth(int chatAuth) {
        this.chatAuth = chatAuth;
    }
}
