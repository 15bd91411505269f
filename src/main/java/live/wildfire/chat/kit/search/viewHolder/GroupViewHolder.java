/*
 * Fills a group search-result row with a card background and divider chosen by list position, and
 * the group avatar. It also shows the group name with the keyword highlighted, the member count in
 * brackets, and an optional second line for the group's userName, also highlighted. The fragment
 * stored by the superclass decides which bottom-card background the last row gets. All data is
 * read from groupInfo.groupInfo, so that inner object must be present.
 */
package live.wildfire.chat.kit.search.viewHolder;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.contact.ContactListFragment;
import live.wildfirechat.model.GroupSearchResult;

public class GroupViewHolder extends ResultItemViewHolder<GroupSearchResult> {
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.nameTextView2)
    TextView nameTextView2;
    @BindView(R.id.contactLinearLayout)
    View contactLinearLayout;
    @BindView(R.id.nicknameTextView)
    TextView nicknameTextView;
    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.ll_nickname)
    View llNickname;

    public GroupViewHolder(Fragment fragment, View itemView) {
        super(fragment, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(String keyword, GroupSearchResult groupInfo, boolean isLastPosition) {
        // The last row drops its divider and uses a bottom card shape. A ContactListFragment host
        // gets shape_comm_card_bottom and any other host gets shape_list_card_bottom. Middle rows
        // restore the divider and the middle shape, because holders are recycled.
        if (isLastPosition) {
            dividerLine.setVisibility(View.GONE);
            if (!(fragment instanceof ContactListFragment)) {
                contactLinearLayout.setBackgroundResource(R.drawable.shape_list_card_bottom);
            } else {
                contactLinearLayout.setBackgroundResource(R.drawable.shape_comm_card_bottom);
            }
        } else {
            contactLinearLayout.setBackgroundResource(R.drawable.shape_comm_card_midd);
            dividerLine.setVisibility(View.VISIBLE);
        }
        nameTextView.setText(groupInfo.groupInfo.getGroupName());
        GlideUtil.loadImGroupHeadImage(groupInfo.groupInfo.getFaceURL(), portraitImageView);
        String groupName = groupInfo.groupInfo.getGroupName();
        int memberCount = groupInfo.groupInfo.getMemberCount();
        // Highlighting is computed on the name returned by CommHandleNikeName, so the keyword is
        // matched against the text that is actually shown.
        groupName = CommonUtils.CommHandleNikeName(groupName);
        if (CommonUtils.StringNotNull(keyword)) {
            SpannableString nickName = SpannableStringUtils.matcherSearchTitle(
                    UIUtils.getColor(R.color.color_txt_highlight), groupName, keyword);
            nameTextView.setText(nickName);
        } else {
            nameTextView.setText(groupName);
        }
        // An empty userName hides the nickname row and clears its text, so a recycled row shows
        // nothing stale. Otherwise the name goes through the same highlighter with the same
        // keyword.
        if (!CommonUtils.StringNotNull(groupInfo.groupInfo.userName)) {
            nicknameTextView.setText("");
            llNickname.setVisibility(View.GONE);
        } else {
            SpannableString nickName = SpannableStringUtils.matcherSearchTitle(
                    UIUtils.getColor(R.color.color_txt_highlight), groupInfo.groupInfo.userName, keyword);
            nicknameTextView.setText(nickName);
            llNickname.setVisibility(View.VISIBLE);
        }
        // A group with 12 members shows "(12)" beside its name.
        nameTextView2.setText("(" + memberCount + ")");
        // Asks for a new layout pass after the texts change, so the name is measured again with
        // its final content.
        nameTextView.requestLayout();
    }
}
