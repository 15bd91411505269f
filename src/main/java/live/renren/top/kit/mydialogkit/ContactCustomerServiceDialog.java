/*
 * Builds a fixed-width centred dialog from data fixed at construction: an optional order-placed
 * notice and a list of customer-service accounts. setData reads the views that initView assigns,
 * so initView must have run during the base construction before setData is called here. A tap on
 * an account closes the dialog and opens a private chat with that account's user id and IM id. The
 * OK and close buttons close it and pass their own view id as the which argument of the data's
 * DialogInterface listener.
 */
package live.renren.top.kit.mydialogkit;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.CustomerInfo;
import live.renren.top.kit.bean.CustomerServiceDate;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The customer-service accounts to contact: a tap on one opens a private chat with it. With
 * showType 1 (after an exchange order went through) it first says the order was placed and how
 * it goes on. The data's click listener hears the buttons: R.id.button_ok for the OK button,
 * R.id.iv_close for the close button.
 */
public class ContactCustomerServiceDialog extends DialogBase {

    /**
     * Kept to open the private chat. Its type is RRActivity, narrower than the context the base
     * class receives.
     */
    private final RRActivity activity;
    /**
     * Final and set once, so this instance cannot be refilled with other data after construction.
     */
    private final CustomerServiceDate data;
    private View llOrderSuccess;
    private TextView tvOrderExplain;
    private RecyclerView recyclerView;
    private final List<CustomerInfo> services = new ArrayList<>();

    public ContactCustomerServiceDialog(RRActivity activity, CustomerServiceDate data) {
        super(activity, R.style.CenterDialog);
        this.activity = activity;
        this.data = data;
        setData();
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_contact_customer_service);
        llOrderSuccess = findViewById(R.id.ll_order_success);
        tvOrderExplain = findViewById(R.id.tv_order_explain);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.iv_close).setOnClickListener(v -> onButton(R.id.iv_close));
        findViewById(R.id.button_ok).setOnClickListener(v -> onButton(R.id.button_ok));
        setCancelable(true);
        // The back key can close the dialog without telling the listener. Taps outside it are
        // ignored.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(300);
    }

    private void setData() {
        // With null data, the layout's default visibility and an empty list remain.
        if (data == null) {
            return;
        }
        boolean orderSuccess = data.getShowType() == 1;
        llOrderSuccess.setVisibility(orderSuccess ? View.VISIBLE : View.GONE);
        if (orderSuccess) {
            // The explanation string is formatted with the online-service label as its only
            // argument.
            tvOrderExplain.setText(String.format(UIUtils.getString(R.string.exchange_detail_explain_2_7),
                    UIUtils.getString(R.string.online_service)));
        }
        services.clear();
        if (data.getList() != null) {
            services.addAll(data.getList());
        }
        recyclerView.setAdapter(new SimpleAdapter3<CustomerInfo>(getContext(), services, R.layout.item_customer_service) {
            @Override
            public void convert(ViewHolder holder, CustomerInfo item, int position) {
                GlideUtil.loadCircleImage(item.getPortrait(), (ImageView) holder.getView(R.id.iv_portrait), R.drawable.ic_default_header);
                holder.setText(R.id.tv_nickname, item.getNickname());
                holder.itemView.setOnClickListener(v -> {
                    dismiss();
                    // The dialog closes before the chat opens, and the buttons' listener is not
                    // told about this path.
                    AppService.startPrivateConversation(activity, item.getUser_id(), item.getIm_uid(), null);
                });
            }
        });
    }

    /**
     * which is the view id of the pressed button, so the listener must compare it with
     * R.id.button_ok or R.id.iv_close, not with the DialogInterface button constants. The dialog
     * closes even when no listener is set.
     */
    private void onButton(int which) {
        dismiss();
        DialogInterface.OnClickListener listener = data != null ? data.getClickListener() : null;
        if (listener != null) {
            listener.onClick(this, which);
        }
    }
}
