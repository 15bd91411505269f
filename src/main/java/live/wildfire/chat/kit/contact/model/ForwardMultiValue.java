package live.wildfire.chat.kit.contact.model;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Value of the "select from contacts" header row; listener runs when it is tapped.
 */
public class ForwardMultiValue {
    public SucceedCallBackListener<ForwardMultiValue> listener;

    public ForwardMultiValue(SucceedCallBackListener<ForwardMultiValue> listener) {
        this.listener = listener;
    }
}
