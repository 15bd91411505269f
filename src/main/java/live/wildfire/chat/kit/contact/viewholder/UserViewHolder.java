/*
 * Fills one contact row of a RecyclerView from a UIUserInfo. Both constructors keep the fragment
 * and adapter and bind the views through ButterKnife. onBind then stores the item, sets the
 * category header and the card background from the item and its position, and shows the remark or
 * the nickname as the name with the search key highlighted. It also loads the avatar. The type
 * field is fixed at construction and decides whether a nickname that matched the search is also
 * shown under the remark.
 */
package live.wildfire.chat.kit.contact.viewholder;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.contact.UserListAdapter;
import live.wildfire.chat.kit.contact.model.UIUserInfo;

/**
 * 通讯录好友的item
 */
public class UserViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;

    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.name_TV)
    TextView name_TV;
    @BindView(R.id.name_LL)
    LinearLayout name_LL;
    /**
     * Only 0 lets onBind fill the secondary name line. The three-argument constructor sets 1, so
     * only the four-argument constructor can turn that line on.
     */
    int type = 0;

    @BindView(R.id.categoryTextView)
    TextView categoryTextView;
    @BindView(R.id.contactLinearLayout)
    View contactLinearLayout;

    /**
     * Set by each onBind and returned by getBindContact, so it holds the last bound row, or null
     * before the first bind.
     */
    protected UIUserInfo userInfo;
    protected Fragment fragment;
    protected UserListAdapter adapter;

    public UserViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        this.type = 1;
        ButterKnife.bind(this, itemView);

    }

    public UIUserInfo getBindContact() {
        return userInfo;
    }


    public void onBind(UIUserInfo userInfo, boolean isBottom, String featchKey) {
        this.userInfo = userInfo;

        if (userInfo.isShowCategory()) {
            categoryTextView.setText(userInfo.getCategory());
            categoryTextView.setVisibility(View.VISIBLE);
        } else {
            categoryTextView.setVisibility(View.GONE);
        }
        // The last row hides its divider and takes the fully rounded card. Other rows keep the
        // divider and use the card without a rounded top when they open a category, or the middle
        // card otherwise.
        if (isBottom) {
            dividerLine.setVisibility(View.GONE);
            if (userInfo.isShowCategory()) {
                contactLinearLayout.setBackgroundResource(R.drawable.shape_comm_card_all);
            } else {
                contactLinearLayout.setBackgroundResource(R.drawable.shape_comm_card_all);
            }
        } else {
            if (userInfo.isShowCategory()) {
                contactLinearLayout.setBackgroundResource(R.drawable.shape_comm_card_no_top);
            } else {
                contactLinearLayout.setBackgroundResource(R.drawable.shape_comm_card_midd);
            }
            dividerLine.setVisibility(View.VISIBLE);
        }

        String nickName = userInfo.getUserInfo().getNickname();
        String realName = userInfo.getUserInfo().getRemark();
        String remarkStr = "";
        // A non-empty remark replaces the nickname as the main name. With type 0, nickname
        // "Alice", remark "Boss" and key "ali", the upper-cased nickname contains "ALI" and the
        // remark does not, so "Boss" is the main name and "Alice" goes to the secondary line. This
        // path calls toUpperCase on featchKey and on nickName, so both must be non-null here.
        if (!TextUtils.isEmpty(realName)) {
            if (type == 0) {
                if (nickName.toUpperCase().contains(featchKey.toUpperCase()) && !realName.toUpperCase().contains(featchKey.toUpperCase())) {
                    //如果昵称命中 则在备注下面显示
                    remarkStr = nickName;
                }
            }
            //有备注时优先显示备注
            nickName = realName;
        }
        // When CommonUtils.StringNotNull accepts the key, matches are drawn in the highlight
        // colour; otherwise the plain name is set.
        if (CommonUtils.StringNotNull(featchKey)) {
            SpannableString matcherSearchTitle = SpannableStringUtils.matcherSearchTitle(UIUtils.getColor(R.color.color_txt_highlight), nickName, featchKey);
            nameTextView.setText(matcherSearchTitle);
        } else {
            nameTextView.setText(nickName);
        }


        //remarkstr回显
        if (type == 0 && !android.text.TextUtils.isEmpty(remarkStr)) {
            if (CommonUtils.StringNotNull(featchKey)) {
                SpannableString matcherSearchTitle = SpannableStringUtils.matcherSearchTitle(UIUtils.getColor(R.color.color_txt_highlight), remarkStr, featchKey);
                name_TV.setText(matcherSearchTitle);
            } else {
                name_TV.setText(remarkStr);
            }
            name_LL.setVisibility(View.VISIBLE);
        } else {
            name_LL.setVisibility(View.GONE);
        }

        String portrait = userInfo.getUserInfo().getFaceURL();
        String userId = userInfo.getUserInfo().getUserID();
        GlideUtil.loadImHeadImageAdmin(portrait, portraitImageView,userId);
    }


    /**
     * Lets the caller choose type. Pass 0 to allow the nickname line under a matched remark.
     */
    public UserViewHolder(Fragment fragment, UserListAdapter adapter, View itemView, int type) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        this.type = type;
        ButterKnife.bind(this, itemView);

    }

}
