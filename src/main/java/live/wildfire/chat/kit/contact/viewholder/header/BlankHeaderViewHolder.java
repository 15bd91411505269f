/*
 * Header row for a contact list that only inflates the layout named in its LayoutRes annotation.
 * onBind does nothing, so the group value passed in never changes what this header shows.
 */
package live.wildfire.chat.kit.contact.viewholder.header;

import android.view.View;

import androidx.fragment.app.Fragment;

import live.feiqiu.top.R;
import live.wildfire.chat.kit.annotation.LayoutRes;
import live.wildfire.chat.kit.contact.UserListAdapter;
import live.wildfire.chat.kit.contact.model.GroupValue;

/**
 * 分组头
 */
@LayoutRes(resId = R.layout.contact_header_blank)
public class BlankHeaderViewHolder extends HeaderViewHolder<GroupValue> {

    View rootView;

    public BlankHeaderViewHolder(Fragment fragment, UserListAdapter userListAdapter, View itemView) {
        super(fragment, userListAdapter, itemView);
        rootView = itemView.findViewById(com.king.zxing.R.id.rootView);
    }

    /**
     * Left empty, so every blank header looks the same, whatever value it is bound to.
     */
    @Override
    public void onBind(GroupValue groupValue) {

    }
}
