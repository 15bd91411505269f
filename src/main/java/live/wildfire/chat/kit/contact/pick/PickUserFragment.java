/*
 * Shares one PickUserViewModel with the host activity; the model holds the offered users and the
 * checked ones, and this fragment turns model changes into views. A tap calls checkUser on the
 * model, the model's check-status LiveData fires, and onCheckedChanged redraws both the list and
 * the top bar. Users come from setupPickFromUsers into the model and are shown through
 * showFiltered, which applies the current search text from onSearch to the model's users.
 */
package live.wildfire.chat.kit.contact.pick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.models.UserInfo;
import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.multiitemtype.MultiItemTypeAdapter;
import live.wildfire.chat.kit.adapter.PickUserEditTextAdapter;
import live.wildfire.chat.kit.adapter.PickUserPortraitAdapter;
import live.wildfire.chat.kit.contact.BaseUserListFragment;
import live.wildfire.chat.kit.contact.model.UIUserInfo;
import live.wildfire.chat.kit.utils.PinyinUtils;

/**
 * Picks users from a list (the user's friends unless a subclass offers others in
 * setupPickFromUsers). A tap checks or unchecks a user, within the limit of the activity's
 * PickUserViewModel. The bar on top (layout contact_pick_fragment) shows the picked users' portraits
 * and a search box that filters the list; a tap on a portrait, or delete in the empty search box
 * (twice: the first dims the last portrait), unpicks.
 */
public class PickUserFragment extends BaseUserListFragment implements PickUserEditTextAdapter.OnPickUserListener {
    LinearLayout llSearchContent;
    RecyclerView pickedUserRecyclerView;
    View viewLineMine;
    LoadingLayout loadingLayout;
    FrameLayout searchFrameLayout;

    /**
     * Taken in onCreate from the activity's ViewModelProvider, so it is the same instance the host
     * activity gets. It must exist before afterViews uses it.
     */
    protected PickUserViewModel pickUserViewModel;
    /**
     * The top bar's rows: the checked users first, with the search box item always last.
     */
    private final List<UIUserInfo> pickedItems = new ArrayList<>();
    private MultiItemTypeAdapter<UIUserInfo> pickedAdapter;
    /**
     * The search box as a row: itemType 2, no user, and half the screen wide.
     */
    private UIUserInfo searchItem;
    /**
     * The trimmed search text; empty means no filter.
     */
    private String keyword = "";
    private final Observer<UIUserInfo> checkObserver = userInfo -> onCheckedChanged();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickUserViewModel = new ViewModelProvider(requireActivity()).get(PickUserViewModel.class);
    }

    @Override
    public int getViewId() {
        return R.layout.contact_pick_fragment;
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Makes the rows show check boxes, and the model decides which checked users are locked.
        userListAdapter.setCheckable(true, pickUserViewModel::isUncheckable);
        searchFrameLayout.setVisibility(View.GONE);

        searchItem = new UIUserInfo(null);
        searchItem.itemType = 2;
        searchItem.width = getResources().getDisplayMetrics().widthPixels / 2;
        pickedAdapter = new MultiItemTypeAdapter<>(getContext(), pickedItems);
        pickedAdapter.addItemViewDelegate(new PickUserPortraitAdapter((view, position) -> {
            // Only portrait rows unpick; a tap on the search box row at the end is ignored.
            if (position >= 0 && position < pickedItems.size() && pickedItems.get(position).itemType == 0) {
                pickUserViewModel.checkUser(pickedItems.get(position), false);
            }
        }));
        pickedAdapter.addItemViewDelegate(new PickUserEditTextAdapter(getActivity(), this));
        pickedUserRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pickedUserRecyclerView.setAdapter(pickedAdapter);
        // Bound to the view lifecycle, so the observer stops when the view is destroyed and starts
        // again with a new view.
        pickUserViewModel.userCheckStatusUpdateLiveData().observe(getViewLifecycleOwner(), checkObserver);
        // Draws picks that are already in the model, for example ones set through handlerList,
        // before any user list arrives.
        refreshPicked();

        // Retry shows the spinner again and repeats the same load.
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            setupPickFromUsers();
        });
        loadingLayout.showLoading();
        setupPickFromUsers();
    }

    /** Offers the user's friends; subclasses offer other users. */
    protected void setupPickFromUsers() {
        AppService.Instance().getFriendsList(data -> {
            // A reply that arrives after the fragment has left its activity is dropped.
            if (!isAdded()) {
                return;
            }
            if (data == null) {
                // A failed load shows the error state, and the retry listener reloads from there.
                loadingLayout.showError();
                return;
            }
            List<UserInfo> users = new ArrayList<>();
            for (UserInfo user : data) {
                // Only null and admin entries are removed here.
                if (user != null && !IMUtil.isAdmin(user.getUserID())) {
                    users.add(user);
                }
            }
            // Rows go to the model first; showFiltered reads them back, so a search typed during
            // the load still applies.
            pickUserViewModel.setUsers(UIUserInfo.fromUserInfos(users, pickUserViewModel.isNeedShowCategory()));
            showFiltered();
        });
    }

    @Override
    protected void onUserClick(UIUserInfo userInfo) {
        // The row is not redrawn here: the model fires the check-status LiveData, and
        // onCheckedChanged redraws.
        pickUserViewModel.checkUser(userInfo, !userInfo.isChecked());
    }

    private void onCheckedChanged() {
        userListAdapter.notifyDataSetChanged();
        refreshPicked();
    }

    /** The picked users' portraits, then the search box. */
    private void refreshPicked() {
        pickedItems.clear();
        for (UIUserInfo user : pickUserViewModel.getCheckedPortrait()) {
            // Sets itemType on the model's own user objects so the portrait delegate takes them.
            user.itemType = 0;
            pickedItems.add(user);
        }
        pickedItems.add(searchItem);
        pickedAdapter.notifyDataSetChanged();
        // Scrolls to the search box at the end so it stays in view as portraits are added.
        pickedUserRecyclerView.scrollToPosition(pickedItems.size() - 1);
        // The divider shows only when at least one portrait sits before the search box.
        viewLineMine.setVisibility(pickedItems.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /** The users offered that match the search text (name, remark or their pinyin). */
    protected void showFiltered() {
        List<UIUserInfo> all = pickUserViewModel.getUsers();
        if (TextUtils.isEmpty(keyword)) {
            // An empty search shows the full list with no highlight.
            loadingLayout.showContent();
            userListAdapter.setKeyword("");
            showUsers(all);
            return;
        }
        // The key, the show name and the nickname are compared in lowercase. Example: "li" matches
        // a show name "Lily". The pinyin of the show name is compared as PinyinUtils returns it.
        String key = keyword.toLowerCase();
        List<UIUserInfo> matched = new ArrayList<>();
        for (UIUserInfo user : all) {
            UserInfo info = user.getUserInfo();
            String name = info.getShowName() == null ? "" : info.getShowName();
            if (name.toLowerCase().contains(key) || PinyinUtils.getPinyin(name).contains(key)
                    || (info.getNickname() != null && info.getNickname().toLowerCase().contains(key))) {
                matched.add(user);
            }
        }
        // setKeyword does not redraw by itself; the showUsers call right after it does.
        userListAdapter.setKeyword(keyword);
        showUsers(matched);
        // When nothing matches, the empty state is shown instead of a blank list.
        if (matched.isEmpty()) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
    }

    /** The users picked so far. */
    public ArrayList<UIUserInfo> getCheckedPortrait() {
        // Returns a new list, so callers can change it without touching the model.
        return new ArrayList<>(pickUserViewModel.getCheckedPortrait());
    }

    /**
     * Makes exactly these users the picked ones (e.g. the picks returned by another picker); users
     * not offered here are added to the offered ones.
     */
    public void handlerList(List<UIUserInfo> checkedUsers) {
        // Collects the user IDs to check, and builds a working copy of the offered users to which
        // missing picks are added.
        List<String> ids = new ArrayList<>();
        List<UIUserInfo> offered = new ArrayList<>(pickUserViewModel.getUsers());
        for (UIUserInfo user : checkedUsers) {
            // Entries without a user are skipped.
            if (user == null || user.getUserInfo() == null) {
                continue;
            }
            String id = user.getUserInfo().getUserID();
            ids.add(id);
            boolean found = false;
            for (UIUserInfo o : offered) {
                if (id.equals(o.getUserInfo().getUserID())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                offered.add(user);
            }
        }
        pickUserViewModel.setInitialCheckedIds(ids);
        pickUserViewModel.setUsers(offered);
        pickUserViewModel.setInitialCheckedIds(ids);
        // Before the views exist, only the model is updated; afterViews draws the picks from it
        // later.
        if (userListAdapter != null) {
            showFiltered();
            refreshPicked();
        }
    }

    /** The background of the top bar (picked portraits and search box). */
    public void setSearchContentBG(int drawableRes) {
        if (llSearchContent != null) {
            llSearchContent.setBackgroundResource(drawableRes);
        }
    }

    /** Leaves the search: the whole list is shown again; clearInput also empties the search box. */
    public void hideSearchContactFragment(boolean clearInput) {
        if (clearInput && searchItem != null) {
            // Empties the box text and flags it to drop focus on the next redraw.
            searchItem.input = "";
            searchItem.clearFocus = true;
            pickedAdapter.notifyDataSetChanged();
        }
        keyword = "";
        if (userListAdapter != null) {
            showFiltered();
        }
    }

    @Override
    public void onDelete() {
        // Delete in an empty box works in two presses. The first sets deleteStatus to 1 on the
        // last pick, drawing it dimmed. The second resets it to 0 and unchecks it, and the
        // observer turns that into a redraw.
        List<UIUserInfo> checked = pickUserViewModel.getCheckedPortrait();
        if (checked.isEmpty()) {
            return;
        }
        UIUserInfo last = checked.get(checked.size() - 1);
        if (last.deleteStatus == 0) {
            last.deleteStatus = 1;
            pickedAdapter.notifyDataSetChanged();
        } else {
            last.deleteStatus = 0;
            pickUserViewModel.checkUser(last, false);
        }
    }

    /**
     * Focus changes of the search box are ignored.
     */
    @Override
    public void onFocusChange(boolean hasFocus) {
    }

    @Override
    public void onSearch(String input, int searchType) {
        // A null input becomes empty text, and surrounding spaces are dropped before filtering.
        keyword = input == null ? "" : input.trim();
        showFiltered();
    }
}
