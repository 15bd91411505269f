package live.wildfire.chat.kit.contact;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.app.base.RRFragment;
import live.renren.top.app.utils.IMIndexUtils;
import live.renren.top.kit.widgets.IndexBar;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.contact.viewholder.footer.FooterViewHolder;
import live.wildfire.chat.kit.contact.viewholder.header.HeaderViewHolder;

/**
 * A list of users with letter headers and the letter bar on the side (a touch on a letter scrolls
 * to its users), between header and footer rows that subclasses add in initHeaderViewHolders and
 * initFooterViewHolders. Views: recyclerView and index_bar (layout contact_contacts_fragment).
 */
public abstract class BaseUserListFragment extends RRFragment {
    protected RecyclerView usersRecyclerView;
    protected IndexBar quickIndexBar;
    protected UserListAdapter userListAdapter;
    protected LinearLayoutManager linearLayoutManager;
    private boolean showQuickIndexBar = true;
    private boolean needAutoChangeBg = true;

    @Override
    public int getViewId() {
        return R.layout.contact_contacts_fragment;
    }

    @Override
    protected void afterViews() {
        userListAdapter = new UserListAdapter(this);
        userListAdapter.setOnUserClickListener(this::onUserClick);
        initHeaderViewHolders();
        initFooterViewHolders();
        linearLayoutManager = new LinearLayoutManager(getContext());
        usersRecyclerView.setLayoutManager(linearLayoutManager);
        usersRecyclerView.setAdapter(userListAdapter);
        quickIndexBar.setListener(new IndexBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                quickIndexBar.matchingLetter(letter, true);
                int position = userListAdapter.positionOfCategory(letter);
                if (position >= 0) {
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onLetterCancel() {
                quickIndexBar.matchingLetter(null, false);
            }
        });
        quickIndexBar.setVisibility(showQuickIndexBar ? View.VISIBLE : View.GONE);
    }

    /** Adds the header rows; none by default. */
    public void initHeaderViewHolders() {
    }

    /** Adds the footer rows; none by default. */
    public void initFooterViewHolders() {
    }

    public void addHeaderViewHolder(Class<? extends HeaderViewHolder> clazz, Object value) {
        userListAdapter.addHeaderViewHolder(clazz, value);
    }

    public void addFooterViewHolder(Class<? extends FooterViewHolder> clazz, Object value) {
        userListAdapter.addFooterViewHolder(clazz, value);
    }

    /** Shows the users and their letters on the side bar. */
    protected void showUsers(List<UIUserInfo> users) {
        userListAdapter.setUsers(users);
        quickIndexBar.setIndexName(IMIndexUtils.INSTANCE.listToArray(users));
        if (needAutoChangeBg) {
            usersRecyclerView.setBackgroundResource(users == null || users.isEmpty() ? R.color.transparent : R.color.color_page_bg);
        }
    }

    /** A tap on a user row. */
    protected void onUserClick(UIUserInfo userInfo) {
    }

    public void showQuickIndexBar(boolean show) {
        showQuickIndexBar = show;
        if (quickIndexBar != null) {
            quickIndexBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** A title heading the whole list in place of the letter headers (null for none). */
    public void setCategoryString(String categoryString) {
        userListAdapter.setCategoryString(categoryString);
    }

    /**
     * Whether the list's background follows its content (the page colour behind rows, nothing when
     * empty); on by default.
     */
    public void setNeedAutoChangeBg(boolean needAutoChangeBg) {
        this.needAutoChangeBg = needAutoChangeBg;
    }
}
