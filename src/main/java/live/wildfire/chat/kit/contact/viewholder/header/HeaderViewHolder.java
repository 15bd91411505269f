package live.wildfire.chat.kit.contact.viewholder.header;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import live.wildfire.chat.kit.contact.UserListAdapter;

/**
 * A row above the users of a user list, made from its class's @LayoutRes layout and shown with the
 * value it was added with (BaseUserListFragment.addHeaderViewHolder).
 */
public abstract class HeaderViewHolder<T> extends RecyclerView.ViewHolder {
    protected Fragment fragment;
    protected UserListAdapter adapter;

    public HeaderViewHolder(Fragment fragment, UserListAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public abstract void onBind(T value);
}
