/*
 * Binds each row of the group manager list: an optional category header, a card background chosen
 * by whether the row is last, an optional add-manager footer, the avatar and display name, and a
 * sliding drawer with a text button on the right. A row's openStatus picks the drawer state on
 * each bind: 0 shows the remove label and closes the drawer, and 1 shows the confirm label and
 * opens it. Clicks go to ISetGroupListInterface as addManage, clickOpenView or checkUser. The
 * adapter-wide openPosition map tracks which bound positions currently have an open drawer.
 */
package live.wildfire.chat.kit.group.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.SlidingConsumer;
import com.billy.android.swipe.listener.SimpleSwipeListener;

import io.openim.android.sdk.models.UserInfo;

import java.util.HashMap;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.ChatManagerHolder;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.interfaces.ISetGroupListInterface;

public class GroupManagerListAdapter extends SimpleAdapter3<UIUserInfo> {

    //记录打开状态
    public HashMap<Integer, Boolean> openPosition = new HashMap<>();

    /**
     * May be null; every click handler checks it before calling.
     */
    ISetGroupListInterface listInterface;

    public GroupManagerListAdapter(Context context, List<UIUserInfo> datas, ISetGroupListInterface listInterface) {
        super(context, datas, R.layout.items_group_manager_list);
        this.listInterface = listInterface;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void convert(ViewHolder holder, UIUserInfo item, int position) {
        //是否为最后一个listPosition
        Boolean isLastListPosition = item.isLastPosition();
        //是否展示分组标题
        Boolean showGroupCategory = item.isShowCategory();
        UserInfo userInfo = item.getUserInfo();
        if (showGroupCategory) {
            holder.setVisible(R.id.rl_category_text_view, true);
            holder.setText(R.id.categoryTextView, item.getCategory());
            if (isLastListPosition) {
                holder.setVisible(R.id.dividerLine, false);
                holder.setBackgroundRes(R.id.contactLinearLayout, R.drawable.shape_list_card_bottom);
            } else {
                holder.setVisible(R.id.dividerLine, true);
                holder.setBackgroundRes(R.id.contactLinearLayout,
                    R.drawable.shape_comm_card_midd);
            }
        } else {//不需要展示分组标题
            holder.setText(R.id.categoryTextView, "");
            holder.setVisible(R.id.rl_category_text_view, false);
            if (isLastListPosition) {
                holder.setVisible(R.id.dividerLine, false);
                holder.setBackgroundRes(R.id.contactLinearLayout, R.drawable.shape_list_card_bottom);
            } else {
                holder.setVisible(R.id.dividerLine, true);
                holder.setBackgroundRes(R.id.contactLinearLayout,
                    R.drawable.shape_comm_card_midd);
            }
        }

        // The add-manager button shows only on the row marked as footer.
        holder.setVisible(R.id.rl_add_manage, item.isFoot);

        holder.loadImHeadImage(R.id.portraitImageView, userInfo.getFaceURL());
        holder.setText(R.id.nameTextView, ChatManagerHolder.getChatManager().getUserDisplayName(userInfo));

        holder.setOnClickListener(R.id.rl_add_manage,view -> {
            if (listInterface != null) {
                listInterface.addManage();
            }
        });

        // The cast holds because onCreateViewHolder creates only Holder instances.
        Holder holder5 = (Holder) holder;
        // Updated on every bind so the single swipe listener of a recycled holder records the
        // position it shows now, not its first one.
        holder5.boundPosition = position;
        holder5.consumer.disableRight();
        TextView moveView = holder5.getMoveView();
        switch (item.openStatus) {
            case 0:
                moveView.setText(UIUtils.getString(R.string.remove_manager));
                // Holders are reused, so a drawer left open by an earlier row is closed with
                // animation when this row wants it closed.
                if (holder5.consumer.isOpened()) {
                    holder5.consumer.close(true);
                }
                break;
            case 1:
                moveView.setText(UIUtils.getString(R.string.confirm_delete_1));
                // For status 1 the drawer is first closed without animation, then opened smoothly,
                // so the open animation runs even if the drawer was already open.
                if (holder5.consumer.isOpened()) {
                    holder5.consumer.close(false);
                }
                holder5.consumer.open(true, 2);
                break;
        }
        // One listener per holder, added at its first bind. It records open rows under the
        // position of the holder's latest bind.
        if (holder5.swipeListener == null) {
            holder5.swipeListener = new SimpleSwipeListener() {
                @Override
                public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer footerConsumer, int direction) {
                    openPosition.remove(holder5.boundPosition);
                }

                @Override
                public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer footerConsumer, int direction) {
                    openPosition.put(holder5.boundPosition, false);
                }
            };
            holder5.consumer.addListener(holder5.swipeListener);
        }

        // The position captured here is the one from this bind; the listener is replaced on every
        // bind, so it never reports an older position.
        holder5.getMoveView().setOnClickListener(v -> {
            if (listInterface != null) {
                listInterface.clickOpenView(position);
            }
        });


        // Tapping the row content, the name or the avatar reports the user ID and position to
        // checkUser; the name and avatar listeners set below do the same thing again.
        holder.setOnClickListeners(view -> {
                    if (listInterface != null) {
                        listInterface.checkUser(userInfo.getUserID(), position);
                    }
                }, R.id.ll_user_content
            , R.id.nameTextView, R.id.portraitImageView);

        holder.getView(R.id.nameTextView).setOnClickListener(view -> {
            if (listInterface != null) {
                listInterface.checkUser(userInfo.getUserID(), position);
            }
        });

        holder.getView(R.id.portraitImageView).setOnClickListener(view -> {
            if (listInterface != null) {
                listInterface.checkUser(userInfo.getUserID(), position);
            }
        });
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a swipe wrapper built in its constructor, which convert relies on
        // through the cast to Holder.
        Context context = mContext;
        return new Holder(context, LayoutInflater.from(context).inflate(mItemLayoutId, parent, false));
    }

    static class Holder extends ViewHolder {
        SwipeConsumer consumer;
        SimpleSwipeListener swipeListener;
        int boundPosition;
        /**
         * Fixed ID given to the drawer's text view so getMoveView can find it again inside the
         * wrapper.
         */
        int TextViewID = 591751049;

        public Holder(Context context, View itemView) {
            super(context, itemView);
            // Wraps the row body in a sliding consumer with the text view as its right drawer and
            // a transparent scrim. getMoveView runs here while consumer is still null, so it
            // builds a new view.
            View wrap = itemView.findViewById(R.id.main_ui_wrap_view);
            consumer = SmartSwipe.wrap(wrap)
                .addConsumer(new SlidingConsumer())
                .setRightDrawerView(getMoveView())
                .setScrimColor(UIUtils.getColor(R.color.transparent));
        }

        /**
         * Returns the drawer view already in the wrapper, found by TextViewID, or builds a new one
         * 110 dp wide and full height. In the constructor it always builds; after the wrapper
         * exists, convert gets the same view back.
         */
        public TextView getMoveView() {
            if (consumer != null) {
                TextView findViewById = (TextView) consumer.getWrapper().findViewById(TextViewID);
                if (findViewById != null) {
                    return findViewById;
                }
            }
            TextView textView = new TextView(mContext);
            textView.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.dip2px(110), LinearLayout.LayoutParams.MATCH_PARENT));
            textView.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
            textView.setTextColor(UIUtils.getColor(R.color.color_fff));
            textView.setTextSize(17);
            textView.setGravity(Gravity.CENTER);
            textView.setText(UIUtils.getString(R.string.delete_blacklist));
            textView.setId(TextViewID);
            return textView;
        }
    }
}
