/*
 * Footer for the contacts list. With contacts it shows the total in the count row. With none it
 * hides that row and shows an empty view stretched to a fixed height, whose message ends in a
 * tappable link that opens the find-friends screen. The stretch height is computed once in the
 * constructor from the screen size.
 */
package live.wildfire.chat.kit.contact.viewholder.footer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.feiqiu.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.widgets.ShowAllTextView;
import live.wildfire.chat.kit.annotation.LayoutRes;
import live.wildfire.chat.kit.contact.UserListAdapter;
import live.wildfire.chat.kit.contact.model.ContactCountFooterValue;

@LayoutRes(resId = R.layout.contact_item_footer)
public class ContactCountViewHolder extends FooterViewHolder<ContactCountFooterValue> {

    @BindView(R.id.countTextView)
    TextView countTextView;

    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.empty_TV)
    ShowAllTextView tvNoData;
    @BindView(R.id.noData_IM)
    ImageView noData_IM;
    @BindView(R.id.count_LL)
    LinearLayout count_LL;

    private UserListAdapter adapter;
    /**
     * Empty-view height is the screen height minus 160dp minus the status bar. For example, a
     * 2400px screen at density 3 with a 72px status bar gives 2400 - 480 - 72 = 1848px.
     */
    private final int height;

    public ContactCountViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        height = UIUtils.getScreenHeight(UIUtils.getContext()) - UIUtils.dip2px(160) - UIUtils.getStatusBarHeight(UIUtils.getContext());
    }


    private void gotoFindFriends() {
        if (itemView == null) return;
        // Only an RRActivity host can start the screen, whose class name comes from a string
        // resource. In any other context the tap does nothing. FLAG_ACTIVITY_CLEAR_TOP reuses an
        // instance already in the task by closing the activities above it.
        if (itemView.getContext() instanceof RRActivity) {
            ((RRActivity) itemView.getContext()).startClassWithFlag(
                    itemView.getContext().getString(R.string.FindFriendsActivity),
                    null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

    }

    @Override
    public void onBind(ContactCountFooterValue contactCountFooterValue) {
        int contactCount = adapter.getContactCount();
        if (contactCount == 0) {
            // The count text is blanked as well, because a recycled holder may still show an
            // earlier total.
            countTextView.setText("");
            SpannableStringUtils mSpannableStringUtils = new SpannableStringUtils();
            // The message is built from two runs of size 15: a plain-coloured lead-in and a
            // highlighted run whose click calls gotoFindFriends.
            mSpannableStringUtils.addText(15, UIUtils.getColor(R.color.color_txt_3), UIUtils.getString(R.string.you_dont_have_friend_goto));
            mSpannableStringUtils.addText(15, UIUtils.getColor(R.color.color_txt_highlight), UIUtils.getString(R.string.find_friend_2), (v) -> {
                gotoFindFriends();
            });
            tvNoData.setText(mSpannableStringUtils.toSpannableString());
            noData_IM.setImageResource(R.drawable.ic_common_no_data);
            viewEmpty.setVisibility(View.VISIBLE);
            // The layout params are edited in place, so the new height takes effect only after
            // requestLayout.
            viewEmpty.getLayoutParams().height = height;
            viewEmpty.requestLayout();
            count_LL.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.GONE);
            count_LL.setVisibility(View.VISIBLE);
            String text = String.format(UIUtils.getString(R.string.sum_contacts), contactCount);
            countTextView.setText(text);
        }
    }
}
