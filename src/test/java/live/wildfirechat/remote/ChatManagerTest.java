package live.wildfirechat.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.database.MessageHelper;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.UserInputStatus;
import live.renren.top.app.im.IM;
import live.wildfire.chat.kit.conversation.ConversationViewModel;

/**
 * Chat through the app's IM facade: a text sent the way the conversation screen sends it
 * (createTextMessage, ChatManager.buildMessageInfo, ChatManager.sendMessage) reaches the other
 * user, an answer reaches the facade's OnReceiveMessageListener, and both stand in the local
 * chat_logs table that the app's MessageHelper searches. The IM users and tokens are set up as
 * the backend does it at login (OpenIMServer.registerToken).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {
    private final List<Message> received = new ArrayList<>();
    private final OnReceiveMessageListener receiver = new OnReceiveMessageListener() {
        @Override
        public void onReceiveMessage(List<Message> messages, boolean hasMore) {
            received.addAll(messages);
        }

        @Override
        public void onConversationUserInputStatusChanged(UserInputStatus userInputStatus) {
        }
    };

    @Before
    public void setUp() {
        // As the start screen does (StartPresent): the SDK with the app's data folder, then the facade's listeners.
        IM.initSdk(RuntimeEnvironment.getApplication());
        ChatManager.Instance().addOnReceiveMessageListener(receiver);
    }

    @After
    public void tearDown() {
        ChatManager.Instance().removeOnReceiveMessageListener(receiver);
        OpenIMClient.getInstance().logout(null);
        settle(0);
    }

    @Test
    public void textReachesTheOtherUserAndStandsInChatLogs() {
        imUser("chat_alice", "Alice");
        imUser("chat_bob", "Bob");
        // Bob's phone: another IM client, logged in as Bob.
        OpenIMClient bobPhone = new OpenIMClient();
        List<Message> bobReceived = new ArrayList<>();
        bobPhone.messageManager.setAdvancedMsgListener(new OnAdvanceMsgListener() {
            @Override
            public void onRecvNewMessage(Message msg) {
                bobReceived.add(msg);
            }
        });
        bobPhone.login(null, "chat_bob", "token_chat_bob");
        // This app, logged in as Alice, opens the chat with Bob and sends a text.
        logIn("chat_alice");
        ConversationInfo chat = conversationWith("chat_bob", 1);
        Message text = OpenIMClient.getInstance().messageManager.createTextMessage("See you at the match");
        ChatManager.buildMessageInfo(text, chat);
        List<String> results = new ArrayList<>();
        ChatManager.Instance().sendMessage(text, callback(results));
        settle(200);

        assertEquals(Arrays.asList("prepare", "success"), results);
        assertEquals(2, text.getStatus());
        assertEquals(1, bobReceived.size());
        assertEquals("See you at the match", bobReceived.get(0).getTextElem().getContent());
        assertEquals("chat_alice", bobReceived.get(0).getSendID());

        // Bob answers; the facade hands the answer to the app's receive listener.
        bobPhone.messageManager.sendMessage(null, bobPhone.messageManager.createTextMessage("The match starts at 8"), "chat_alice", null);
        settle(200);
        assertEquals(1, received.size());
        assertEquals("The match starts at 8", received.get(0).getTextElem().getContent());

        // Both stand in Alice's chat_logs table, newest first, as the app's message search reads them.
        List<Message> found = MessageHelper.searchMessage("MATCH", chat);
        assertEquals(2, found.size());
        assertEquals("The match starts at 8", found.get(0).getTextElem().getContent());
        assertEquals("chat_bob", found.get(0).getSendID());
        assertEquals("See you at the match", found.get(1).getTextElem().getContent());
        assertEquals(text.getServerMsgID(), found.get(1).getServerMsgID());
        bobPhone.logout(null);
    }

    @Test
    public void textToAMutedGroupFailsForAMember() {
        imUser("mute_owner", "Owner");
        imUser("mute_member", "Member");
        OpenIMServer.createGroup("mute_group", "Fans", "", "mute_owner", Arrays.asList("mute_member"));
        // The owner mutes the group through the facade.
        logIn("mute_owner");
        List<String> muted = new ArrayList<>();
        ChatManager.Instance().modifyGroupMute("mute_group", true, new OnBase<String>() {
            @Override
            public void onSuccess(String data) {
                muted.add("ok");
            }
        });
        settle(100);
        assertEquals(Arrays.asList("ok"), muted);

        logIn("mute_member");
        ConversationInfo group = conversationWith("mute_group", 3);
        Message text = OpenIMClient.getInstance().messageManager.createTextMessage("hello");
        ChatManager.buildMessageInfo(text, group);
        List<String> results = new ArrayList<>();
        ChatManager.Instance().sendMessage(text, callback(results));
        settle(200);

        assertEquals(Arrays.asList("prepare", "fail " + OpenIMServer.ERR_GROUP_MUTED), results);
        assertEquals(3, text.getStatus());
        // The failed text stays in the member's own chat_logs (the app lists it with a resend mark).
        List<Message> found = MessageHelper.searchMessage("hello", group);
        assertEquals(1, found.size());
        assertEquals(3, found.get(0).getStatus());
        assertNull(found.get(0).getServerMsgID());
    }

    /** What the backend does when it hands a user their IM token at login. */
    private static void imUser(String userId, String nickname) {
        OpenIMServer.registerToken(userId, "token_" + userId);
        OpenIMServer.putUser(userId, nickname, "");
    }

    private static void logIn(String userId) {
        List<String> done = new ArrayList<>();
        OpenIMClient.getInstance().login(new OnBase<String>() {
            @Override
            public void onSuccess(String data) {
                done.add(userId);
            }
        }, userId, "token_" + userId);
        settle(100);
        assertEquals(Arrays.asList(userId), done);
    }

    /** The chat with a user (1) or group (3) as the conversation screen fetches it (ConversationViewModel). */
    private static ConversationInfo conversationWith(String target, int type) {
        ConversationInfo[] chat = new ConversationInfo[1];
        new ConversationViewModel().getConversationInfo(target, type, new OnBase<ConversationInfo>() {
            @Override
            public void onSuccess(ConversationInfo data) {
                chat[0] = data;
            }
        });
        settle(100);
        assertNotNull(chat[0]);
        return chat[0];
    }

    private static SendMessageCallback callback(List<String> results) {
        return new SendMessageCallback() {
            @Override
            public void onSuccess(String messageUid, long timestamp) {
                results.add("success");
            }

            @Override
            public void onFail(int errorCode) {
                results.add("fail " + errorCode);
            }

            @Override
            public void onPrepare(long messageId, long savedTime) {
                results.add("prepare");
            }
        };
    }

    /** Runs the main looper, its clock moving along, for about millis of real time. */
    private static void settle(long millis) {
        for (long spent = 0; spent < millis; spent += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
