/*
 * Binds one user row of the concern/fans list adapter: avatar, display name, anchor badge, an
 * optional live-info line with a live tag, follower count and follow button. The holder binds its
 * views with ButterKnife in the constructor and is reused across positions. For that reason onBind
 * sets each view's visibility, padding and margins on every call instead of relying on layout
 * defaults. The divider depends on the adapter's view type at the next position. The follow button
 * depends on the current account and on the adapter's isConcernOpen flag.
 */
package live.renren.top.app.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.SearchUserData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.ConcernTextView;
import live.renren.top.kit.widgets.LivingCircleTagView;

public class friendItemViewHolder extends CommDataViewHolder {
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.iv_user_photo)
    ImageView iv_user_photo;
    @BindView(R.id.tv_nike_name)
    TextView tv_nike_name;
    @BindView(R.id.isAnchor)
    TextView isAnchor;
    @BindView(R.id.content)
    LinearLayout content_LL;
    @BindView(R.id.liveInfo_TV)
    TextView liveInfo_TV;
    @BindView(R.id.isInLive)
    LivingCircleTagView isInLive;
    @BindView(R.id.tv_concern)
    ConcernTextView tv_concern;
    @BindView(R.id.fansNum_TV)
    TextView fansNum_TV;

    public View itemView;
    Context context;
    /**
     * Source of the neighbouring view types, the item count and the isConcernOpen flag.
     */
    protected ConcernOrFansListActivity.ConcernOrFansListAdapter adapter;

    /**
     * Binding runs after the fields are stored; super receives the same item view.
     */
    public friendItemViewHolder(@NonNull Context context, ConcernOrFansListActivity.ConcernOrFansListAdapter adapter, View itemView) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBind(CommData data, int position) {
        // The cast expects the adapter to route only SearchUserData items to this holder.
        SearchUserData temp = (SearchUserData) data;
        // The divider is shown only when the next item has view type 1
        int pro = position - 1;
        int next = position + 1;
        // Both branches reduce to that rule. For example, with three type-1 items, positions 0 and
        // 1 show the divider, while position 2 hides it because next equals getItemCount().
        if (pro < 0 || adapter.getItemViewType(pro) == 1) {
            if (next < adapter.getItemCount() && adapter.getItemViewType(next) == 1) {
                rootView.setBackgroundResource(R.drawable.selector_common_item);
                view_line.setVisibility(View.VISIBLE);
            } else {
                rootView.setBackgroundResource(R.drawable.selector_common_item);
                view_line.setVisibility(View.GONE);
            }
        } else if (pro >= 0 && adapter.getItemViewType(pro) != 1) {
            if (next >= adapter.getItemCount() || adapter.getItemViewType(next) != 1) {
                rootView.setBackgroundResource(R.drawable.selector_common_item);
                view_line.setVisibility(View.GONE);
            } else {
                rootView.setBackgroundResource(R.drawable.selector_common_item);
                view_line.setVisibility(View.VISIBLE);
            }
        }
        GlideUtil.loadCircleImage(temp.getPortrait(), iv_user_photo);
        tv_nike_name.setText(temp.getShowName());

        // The anchor badge needs both a chatroom id and isOpen true.
        if (!TextUtils.isEmpty(temp.getChatroom_id()) && temp.isOpen()) {
            isAnchor.setVisibility(View.VISIBLE);
        } else {
            isAnchor.setVisibility(View.GONE);
        }

        tv_nike_name.requestLayout();

        // Reset first because a recycled holder may still show the tag from a previous user.
        isInLive.setVisibility(View.GONE);

        String liveInfo = "";
        // Live info is built only for users with a chatroom id; otherwise it stays empty and the
        // else branch below applies.
        if (!TextUtils.isEmpty(temp.getChatroom_id())) {
            liveInfo = CommonUtils.spliceUserLiveInfo(temp.getStatus(), temp.getDay(), temp.getLive_end_time(), temp.getSport_id(), temp.getRoom_title());
        }

        if (!TextUtils.isEmpty(liveInfo)) {
            liveInfo_TV.setVisibility(View.VISIBLE);

            // Status 2 shows the live tag; the same check marks the follow button's room as live
            // below.
            if (temp.getStatus() == 2) {
                isInLive.setVisibility(View.VISIBLE);
            } else {
                isInLive.setVisibility(View.GONE);
            }

            liveInfo_TV.setText(liveInfo);
            // With the live-info line shown, the row uses 11dp vertical padding and a 5dp fans
            // margin, against 15dp and 10dp without it.
            content_LL.setPadding(0, UIUtils.dip2px(11), 0, UIUtils.dip2px(11));
            content_LL.requestLayout();

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fansNum_TV.getLayoutParams();

            // setMargins edits the existing params in place, and requestLayout makes the change
            // apply.
            layoutParams.setMargins(0, UIUtils.dip2px(5), 0, 0);
            fansNum_TV.requestLayout();
        } else {
            isInLive.setVisibility(View.GONE);
            liveInfo_TV.setVisibility(View.GONE);
            content_LL.setPadding(0, UIUtils.dip2px(15), 0, UIUtils.dip2px(15));
            content_LL.requestLayout();

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fansNum_TV.getLayoutParams();

            layoutParams.setMargins(0, UIUtils.dip2px(10), 0, 0);
            fansNum_TV.requestLayout();
        }

        int status = temp.getFollow_status();

        fansNum_TV.setText(UIUtils.getString(R.string.fans) + "：" + CommonUtils.convertNumber(temp.getFollow_num()));

        //是否是自己账号

        if (!temp.getUserid().equals(SPUtil.getUserId()) && (
                adapter.isConcernOpen || CommonUtils.checkIdentity(temp.getChatroom_id(), temp.getHigh_account(), temp.getOperate_account()))) {
            // Shown only for other users, and then only when the adapter enables following or
            // checkIdentity passes for this user's ids.
            tv_concern.setLookStatus(status);
            tv_concern.setRoomId(temp.getChatroom_id(), temp.getStatus() == 2);
            tv_concern.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the row keeps the same
            // layout as rows that show it.
            tv_concern.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Nothing to release, since onBind overwrites all per-user state.
     */
    @Override
    public void onViewRecycled() {

    }



}
