/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: the app-side cache of the friend list, which AppService fills page by page
 * (setUsers adds or replaces by user ID) and IMUtil reads remarks from.
 */
package io.openim.android.sdk.manager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import io.openim.android.sdk.models.UserInfo;

public class ContactManager {
    private static final ContactManager INSTANCE = new ContactManager();

    private final LinkedHashMap<String, UserInfo> users = new LinkedHashMap<>();
    private boolean find;

    public static ContactManager getInstance() {
        return INSTANCE;
    }

    public synchronized UserInfo getUser(String userID) {
        return users.get(userID);
    }

    public synchronized List<UserInfo> getUsers() {
        return new ArrayList<>(users.values());
    }

    /** Adds the users to the cache; one already cached is replaced. */
    public synchronized void setUsers(List<UserInfo> list) {
        if (list == null) {
            return;
        }
        for (UserInfo user : list) {
            users.put(user.getUserID(), user);
        }
    }

    public synchronized void removeUser(String userID) {
        users.remove(userID);
    }

    public synchronized void clearUsers() {
        users.clear();
    }

    public synchronized void clear() {
        users.clear();
    }

    /** Whether the friend list has been looked up. */
    public synchronized boolean isFind() {
        return find;
    }

    public synchronized void setFind(boolean find) {
        this.find = find;
    }
}
