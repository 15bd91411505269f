package live.wildfire.chat.kit.contact.viewholder.footer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import live.wildfire.chat.kit.contact.UserListAdapter;

/**
 * A row under the users of a user list, made from its class's @LayoutRes layout and shown with the
 * value it was added with (BaseUserListFragment.addFooterViewHolder).
 */
public abstract class FooterViewHolder<T> extends RecyclerView.ViewHolder {
    protected Fragment fragment;
    protected UserListAdapter adapter;

    public FooterViewHolder(Fragment fragment, UserListAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public abstract void onBind(T value);
}
