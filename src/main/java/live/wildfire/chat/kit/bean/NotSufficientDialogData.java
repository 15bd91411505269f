package live.wildfire.chat.kit.bean;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * "Balance too low" dialog: type 0 coins (offers the task center), 1 diamonds (offers a recharge); listener runs on the confirm button.
 */
public class NotSufficientDialogData {
    public int type;
    public SucceedCallBackListener<Integer> listener;

    public NotSufficientDialogData(int type, SucceedCallBackListener<Integer> listener) {
        this.type = type;
        this.listener = listener;
    }
}
