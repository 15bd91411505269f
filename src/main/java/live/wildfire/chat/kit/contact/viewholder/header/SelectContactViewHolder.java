/*
 * Header row that shows a link for choosing from contacts. ButterKnife fills the two view fields
 * in the constructor through the generated binding class. onBind then sets a small top margin, the
 * link text and a click handler that passes the bound value back to that value's own listener.
 */
package live.wildfire.chat.kit.contact.viewholder.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.annotation.LayoutRes;
import live.wildfire.chat.kit.contact.UserListAdapter;
import live.wildfire.chat.kit.contact.model.ForwardMultiValue;

@LayoutRes(resId = R.layout.forward_item_category)
public class SelectContactViewHolder extends HeaderViewHolder<ForwardMultiValue> {

    @BindView(R.id.tv_goto_contacts)
    TextView tvGotoContacts;
    @BindView(R.id.item_root)
    View item_root;


    public SelectContactViewHolder(Fragment fragment, UserListAdapter userListAdapter, View itemView) {
        super(fragment, userListAdapter, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(final ForwardMultiValue forwardMultiValue) {
        // The margin is applied only when the parent's layout params support margins. Otherwise
        // the row keeps its layout's spacing.
        ViewGroup.LayoutParams layoutParams = item_root.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = UIUtils.dip2px(2.0F);
        }
        // Guarded in case the text view is absent.
        if (tvGotoContacts != null) {
            tvGotoContacts.setText(UIUtils.getString(R.string.select_for_contacts));
            tvGotoContacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If either the value or its listener is null, a click does nothing.
                    if (forwardMultiValue != null && forwardMultiValue.listener != null) {
                        forwardMultiValue.listener.succeedCallBack(forwardMultiValue);
                    }
                }
            });
        }
    }
}
