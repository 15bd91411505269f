package live.renren.top.kit.bean;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Data of a confirm dialog: the question (plain or styled), the confirm text and the confirm action.
 */
public class SimpleDialogData {
    public String title;
    public SimpleDialogData2Bean titleData;
    public String confirm;
    public SucceedCallBackListener<Object> listener;

    public SimpleDialogData(String title, String confirm, SucceedCallBackListener<Object> listener) {
        this.title = title;
        this.confirm = confirm;
        this.listener = listener;
    }

    public SimpleDialogData(SimpleDialogData2Bean titleData, String confirm, SucceedCallBackListener<Object> listener) {
        this.titleData = titleData;
        this.confirm = confirm;
        this.listener = listener;
    }
}
