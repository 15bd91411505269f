/*
 * Footer row for the blacklist whose only content is the layout named in @LayoutRes. It keeps the
 * adapter but binds no views and shows nothing that depends on data.
 */
package live.wildfire.chat.kit.contact.viewholder.footer;

import android.view.View;

import androidx.fragment.app.Fragment;

import live.feiqiu.top.R;
import live.wildfire.chat.kit.annotation.LayoutRes;
import live.wildfire.chat.kit.contact.UserListAdapter;
import live.wildfire.chat.kit.contact.model.FooterValue;

/**
 * 黑名单列表底部布局
 */
@LayoutRes(resId = R.layout.contact_item_comm_black)
public class BlackCommViewHolder extends FooterViewHolder<FooterValue> {
    private UserListAdapter adapter;

    public BlackCommViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        this.adapter = adapter;
    }


    /**
     * Left empty, so the footer looks the same for every value passed in.
     */
    @Override
    public void onBind(FooterValue contactCountFooterValue) {

    }
}
