package live.wildfire.chat.kit.contact.pick;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import live.wildfire.chat.kit.contact.model.UIUserInfo;

/**
 * The state of a user picker: the users offered (less the filtered ones), which are checked,
 * which can't be changed (uncheckable: shown checked, e.g. members already in the group), the most
 * that may be checked, and whether the list shows its letter headers. Every change of a user's
 * check is told through userCheckStatusUpdateLiveData; a pick over the limit is refused and told
 * through checkOverCountLiveData.
 */
public class PickUserViewModel extends ViewModel {
    private final List<UIUserInfo> users = new ArrayList<>();
    private final Set<String> initialCheckedIds = new HashSet<>();
    private final Set<String> uncheckableIds = new HashSet<>();
    private final Set<String> filterIds = new HashSet<>();
    private int maxPickCount = Integer.MAX_VALUE;
    private boolean needShowCategory = true;
    private final MutableLiveData<UIUserInfo> userCheckStatusUpdateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> checkOverCountLiveData = new MutableLiveData<>();

    public MutableLiveData<UIUserInfo> userCheckStatusUpdateLiveData() {
        return userCheckStatusUpdateLiveData;
    }

    public MutableLiveData<Boolean> checkOverCountLiveData() {
        return checkOverCountLiveData;
    }

    /** The users offered; the filtered ones are left out, the initially checked ones checked. */
    public void setUsers(List<UIUserInfo> list) {
        users.clear();
        if (list == null) {
            return;
        }
        for (UIUserInfo user : list) {
            String id = idOf(user);
            if (id == null || filterIds.contains(id)) {
                continue;
            }
            if (initialCheckedIds.contains(id) || uncheckableIds.contains(id)) {
                user.setChecked(true);
            }
            users.add(user);
        }
    }

    public List<UIUserInfo> getUsers() {
        return users;
    }

    public void setMaxPickCount(int maxPickCount) {
        this.maxPickCount = maxPickCount;
    }

    public void setNeedShowCategory(boolean needShowCategory) {
        this.needShowCategory = needShowCategory;
    }

    public boolean isNeedShowCategory() {
        return needShowCategory;
    }

    /** The users checked at the start (or after returning from another picker). */
    public void setInitialCheckedIds(List<String> ids) {
        initialCheckedIds.clear();
        if (ids != null) {
            initialCheckedIds.addAll(ids);
        }
        for (UIUserInfo user : users) {
            if (!uncheckableIds.contains(idOf(user))) {
                user.setChecked(initialCheckedIds.contains(idOf(user)));
            }
        }
    }

    public void setUncheckableIds(List<String> ids) {
        uncheckableIds.clear();
        if (ids != null) {
            uncheckableIds.addAll(ids);
        }
    }

    public boolean isUncheckable(UIUserInfo user) {
        return uncheckableIds.contains(idOf(user));
    }

    /** Users that are not offered at all (e.g. the owner and oneself when removing members). */
    public void addFilterIds(List<String> ids) {
        if (ids == null) {
            return;
        }
        filterIds.addAll(ids);
        List<UIUserInfo> kept = new ArrayList<>();
        for (UIUserInfo user : users) {
            if (!filterIds.contains(idOf(user))) {
                kept.add(user);
            }
        }
        users.clear();
        users.addAll(kept);
    }

    /**
     * Checks or unchecks the user; false when refused (uncheckable, or checking it would pass the
     * limit).
     */
    public boolean checkUser(UIUserInfo user, boolean checked) {
        if (isUncheckable(user)) {
            return false;
        }
        if (checked && !user.isChecked() && getCheckedUsersSize() >= maxPickCount) {
            checkOverCountLiveData.setValue(true);
            return false;
        }
        user.setChecked(checked);
        if (checked) {
            initialCheckedIds.add(idOf(user));
        } else {
            initialCheckedIds.remove(idOf(user));
        }
        userCheckStatusUpdateLiveData.setValue(user);
        return true;
    }

    /** The users checked by the user (the uncheckable ones are not counted). */
    public List<UIUserInfo> getCheckedPortrait() {
        List<UIUserInfo> checked = new ArrayList<>();
        for (UIUserInfo user : users) {
            if (user.isChecked() && !isUncheckable(user)) {
                checked.add(user);
            }
        }
        return checked;
    }

    public int getCheckedUsersSize() {
        return getCheckedPortrait().size();
    }

    private static String idOf(UIUserInfo user) {
        return user == null || user.getUserInfo() == null ? null : user.getUserInfo().getUserID();
    }
}
