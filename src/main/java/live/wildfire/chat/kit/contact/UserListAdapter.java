/*
 * Lays out one flat position space in three bands (headers, users, footers) and maps each position
 * back to its band by subtracting the sizes of the bands before it. Headers and footers are stored
 * as parallel class and value lists. The view type base plus the index picks the class when a
 * holder is created, and the same index picks the value when it is bound. Every setter that
 * changes a band calls notifyDataSetChanged, except setKeyword, whose effect shows on the next
 * redraw.
 */
package live.wildfire.chat.kit.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.feiqiu.top.R;
import live.wildfire.chat.kit.annotation.LayoutRes;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.contact.viewholder.CheckableUserViewHolder;
import live.wildfire.chat.kit.contact.viewholder.footer.FooterViewHolder;
import live.wildfire.chat.kit.contact.viewholder.header.HeaderViewHolder;

/**
 * The rows of a user list: the header rows, the users (layout contact_item_contact, with their
 * letter headers), then the footer rows. Header and footer rows are made by reflection from their
 * classes, constructor (Fragment, UserListAdapter, View), inflated from the class's @LayoutRes. In
 * a checkable list (pickers) each user row shows whether the user is checked. A category string,
 * when set, heads the first user row in place of the letters.
 */
public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_USER = 0;
    /**
     * Header and footer types carry their index above these bases, so the scheme holds only while
     * there are fewer than 1000 header rows.
     */
    private static final int TYPE_HEADER = 1000;
    private static final int TYPE_FOOTER = 2000;

    /** Set once the users were given (setUsers), so footers don't tell "no users" while loading. */
    public boolean dataReady;

    private final Fragment fragment;
    /**
     * The adapter's own list: setUsers copies the given entries into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private final List<UIUserInfo> users = new ArrayList<>();
    /**
     * headerClasses and headerValues, like the footer pair, grow together in the add methods, so
     * one index reads both.
     */
    private final List<Class<? extends HeaderViewHolder>> headerClasses = new ArrayList<>();
    private final List<Object> headerValues = new ArrayList<>();
    private final List<Class<? extends FooterViewHolder>> footerClasses = new ArrayList<>();
    private final List<Object> footerValues = new ArrayList<>();
    private boolean checkable;
    private String categoryString;
    private String keyword;
    private OnUserClickListener onUserClickListener;
    private UncheckableChecker uncheckableChecker;

    public interface OnUserClickListener {
        void onUserClick(UIUserInfo userInfo);
    }

    /** Whether a checked user can't be changed (shown dimmed). */
    public interface UncheckableChecker {
        boolean isUncheckable(UIUserInfo userInfo);
    }

    public UserListAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCheckable(boolean checkable, UncheckableChecker uncheckableChecker) {
        this.checkable = checkable;
        this.uncheckableChecker = uncheckableChecker;
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    public void setCategoryString(String categoryString) {
        this.categoryString = categoryString;
        notifyDataSetChanged();
    }

    /** The text the list was filtered with; it is highlighted in the names. */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setUsers(List<UIUserInfo> list) {
        users.clear();
        // A null list leaves the adapter empty but still marks it ready.
        if (list != null) {
            users.addAll(list);
        }
        dataReady = true;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<UIUserInfo> getUsers() {
        return users;
    }

    public int getContactCount() {
        return users.size();
    }

    public void addHeaderViewHolder(Class<? extends HeaderViewHolder> clazz, Object value) {
        headerClasses.add(clazz);
        headerValues.add(value);
        notifyDataSetChanged();
    }

    public void addFooterViewHolder(Class<? extends FooterViewHolder> clazz, Object value) {
        footerClasses.add(clazz);
        footerValues.add(value);
        notifyDataSetChanged();
    }

    /** The adapter position of the first user of the letter, or -1. */
    public int positionOfCategory(String category) {
        for (int i = 0; i < users.size(); i++) {
            if (category.equals(users.get(i).getCategory())) {
                // Shifts the index past the header rows. With one header and the first "B" user at
                // index 3, the result is 4, which the letter bar passes to
                // scrollToPositionWithOffset. category must not be null.
                return headerClasses.size() + i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return headerClasses.size() + users.size() + footerClasses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 users and 1 footer: positions 0 and 1 give 1000 and 1001,
        // positions 2 to 6 give TYPE_USER, and position 7 gives 7 - 2 - 5 = 0, so 2000.
        if (position < headerClasses.size()) {
            return TYPE_HEADER + position;
        }
        position -= headerClasses.size();
        if (position < users.size()) {
            return TYPE_USER;
        }
        return TYPE_FOOTER + position - users.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_USER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_contact, parent, false);
            CheckableUserViewHolder holder = new CheckableUserViewHolder(fragment, this, itemView);
            itemView.setOnClickListener(v -> {
                // The position is read at click time rather than captured at creation, because a
                // holder is reused for other rows. A negative result (no current position) or one
                // past the users is ignored.
                int position = holder.getAdapterPosition() - headerClasses.size();
                if (onUserClickListener != null && position >= 0 && position < users.size()) {
                    onUserClickListener.onUserClick(users.get(position));
                }
            });
            return holder;
        }
        // Any type at or above 2000 is a footer. The rest that reach this line are headers, since
        // TYPE_USER already returned above.
        Class<?> clazz = viewType >= TYPE_FOOTER ? footerClasses.get(viewType - TYPE_FOOTER) : headerClasses.get(viewType - TYPE_HEADER);
        LayoutRes layoutRes = clazz.getAnnotation(LayoutRes.class);
        // The holder class must carry @LayoutRes, which supplies the layout to inflate.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes.resId(), parent, false);
        try {
            // Needs a public constructor taking exactly (Fragment, UserListAdapter, View). A
            // missing constructor, or an exception thrown inside it, surfaces as
            // IllegalStateException.
            return (RecyclerView.ViewHolder) clazz.getConstructor(Fragment.class, UserListAdapter.class, View.class)
                    .newInstance(fragment, this, itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < headerClasses.size()) {
            ((HeaderViewHolder<Object>) holder).onBind(headerValues.get(position));
            return;
        }
        int index = position - headerClasses.size();
        if (index >= users.size()) {
            // Footer index, computed as in getItemViewType: the position minus the headers minus
            // the users.
            index -= users.size();
            ((FooterViewHolder<Object>) holder).onBind(footerValues.get(index));
            return;
        }
        UIUserInfo user = users.get(index);
        if (index == 0 && categoryString != null && !categoryString.isEmpty()) {
            // The category string heads the list without changing the user's own letter.
            UIUserInfo shown = new UIUserInfo(user.getUserInfo());
            // A copy that keeps the same user and check state, so positionOfCategory still finds
            // the stored row under its own letter.
            shown.setCategory(categoryString);
            shown.setShowCategory(true);
            shown.setChecked(user.isChecked());
            shown.setLastPosition(user.isLastPosition());
            user = shown;
        }
        // The final user row is always drawn as a group end, even when its lastPosition flag is
        // false. A null keyword is passed on as "".
        boolean uncheckable = uncheckableChecker != null && uncheckableChecker.isUncheckable(user);
        ((CheckableUserViewHolder) holder).onBind(user, user.isLastPosition() || index == users.size() - 1,
                keyword == null ? "" : keyword, checkable, uncheckable);
    }
}
