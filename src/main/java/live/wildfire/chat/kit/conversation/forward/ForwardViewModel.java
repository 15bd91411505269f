/*
 * Builds a new LiveData holder for a forward operation's result on each call, counts how many of
 * the given messages are non-null, and returns the holder to the caller.
 */
package live.wildfire.chat.kit.conversation.forward;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;

import java.util.concurrent.atomic.AtomicInteger;

import live.wildfire.chat.kit.common.OperateResult;

public class ForwardViewModel extends ViewModel {

    public MutableLiveData<OperateResult<Integer>> forward(ConversationInfo targetConversation, Message... messages) {
        MutableLiveData<OperateResult<Integer>> result = new MutableLiveData<>();
        AtomicInteger numLeft = new AtomicInteger(0);

        // Null entries in the varargs are skipped, so three messages with one null give a count of
        // 2.
        for (Message message : messages) {
          if (message != null){
              numLeft.addAndGet(1);
          }
        }
        for (Message message : messages) {
        }

        return result;
    }
}
