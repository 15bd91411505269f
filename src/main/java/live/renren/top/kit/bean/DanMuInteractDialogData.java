package live.renren.top.kit.bean;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

import java.util.List;

/**
 * What the long-press dialog of a chat line needs: the line, the room managers and the result callback
 * (0 report, 1 withdraw, 2 send the same text again). showValue: which actions show {report, withdraw, underline, delete underline}.
 */
public class DanMuInteractDialogData {
    public ChatRoomData data;
    public List<String> manages;
    public SucceedCallBackListener<Integer> listener;
    public Boolean[] showValue;

    public DanMuInteractDialogData(ChatRoomData data, List<String> manages, SucceedCallBackListener<Integer> listener) {
        this.data = data;
        this.manages = manages;
        this.listener = listener;
    }
}
