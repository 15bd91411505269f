package live.renren.top.kit.bean;

import android.content.DialogInterface;

import java.util.List;

/**
 * What the customer-service dialog shows. As the reply of /v18/pay/order: status 1 = the order went through, with the
 * service accounts to contact. showType 1 shows the "order placed" text; clickListener gets the dialog's button clicks.
 */
public class CustomerServiceDate {
    private int status;
    private List<CustomerInfo> list;
    private int showType;
    private transient DialogInterface.OnClickListener clickListener;

    public CustomerServiceDate() {
    }

    public CustomerServiceDate(List<CustomerInfo> list) {
        this.list = list;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CustomerInfo> getList() {
        return list;
    }

    public void setList(List<CustomerInfo> list) {
        this.list = list;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public DialogInterface.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
