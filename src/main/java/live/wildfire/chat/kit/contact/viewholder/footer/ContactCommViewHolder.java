/*
 * Footer under a contact list that stays hidden until the adapter reports its data ready. After
 * that it shows either the number of contacts or an empty-list message chosen by which fragment
 * hosts the list.
 */
package live.wildfire.chat.kit.contact.viewholder.footer;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.annotation.LayoutRes;
import live.wildfire.chat.kit.contact.UserListAdapter;
import live.wildfire.chat.kit.contact.model.FooterValue;
import live.wildfire.chat.kit.group.AddGroupMemberFragment;

/**
 * 通讯录列表底部统计布局
 */
@LayoutRes(resId = R.layout.contact_item_comm_footer)
public class ContactCommViewHolder extends FooterViewHolder<FooterValue> {

    @BindView(R.id.countTextView)
    TextView countTextView;
    @BindView(R.id.dividerLine)
    View dividerLine;
    private UserListAdapter adapter;

    public ContactCommViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void onBind(FooterValue contactCountFooterValue) {
        // The count is read before the readiness check, but it is used only once dataReady is
        // true.
        int contactCount = adapter.getContactCount();
        if (this.adapter.dataReady) {
            itemView.setVisibility(View.VISIBLE);
            String text = "";
            if (contactCount == 0) {
                // Inside AddGroupMemberFragment an empty list shows no_contacts. Any other host
                // shows no_group_member.
                if (fragment instanceof AddGroupMemberFragment) {
                    text = UIUtils.getString(R.string.no_contacts);
                } else {
                    text = UIUtils.getString(R.string.no_group_member);
                }
            } else {
                // sum_contacts is a format string that takes the count as its only argument, so 12
                // contacts fill 12 into it.
                text = String.format(UIUtils.getString(R.string.sum_contacts), contactCount);
            }
            countTextView.setText(text);
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            // Hiding the whole item keeps a count or an empty message from showing before loading
            // has finished.
            itemView.setVisibility(View.GONE);
        }
    }
}
