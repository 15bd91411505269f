/*
 * Looks up the login user's own membership record in each of a list of groups from the local
 * database. getMyGroupMember builds an IN clause with one placeholder per group ID, binds the IDs
 * followed by the login user ID, opens the database read-only through OpenImDBManager and maps
 * each row of local_group_members to a GroupMembersInfo keyed by its group ID. Failures are
 * printed and the map filled so far is returned.
 */
package io.openim.android.sdk.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupHelper {
    private static final String TAG = "openImDB";


    /**
     * A null list throws at size() before the try block, so that exception reaches the caller.
     */
    public static HashMap<String, GroupMembersInfo> getMyGroupMember(List<String> groupIdList) {
        StringBuilder placeholders = new StringBuilder();
        // Appends one "?" per ID, with a comma after every one but the last: for three IDs this
        // builds "?,?,?".
        for (int i = 0; i < groupIdList.size(); i++) {
            placeholders.append("?");
            if (i < groupIdList.size() - 1) {
                placeholders.append(",");
            }
        }
        String userId = OpenIMClient.getInstance().getLoginUserID();
        String sql = "SELECT * FROM local_group_members WHERE group_id IN (" + placeholders.toString() + ")" + " AND " + "user_id" + " = ?";
        // Argument order must match the SQL: the group IDs fill the IN placeholders in turn and
        // the login user ID, added last, fills the final user_id = ?. For IDs [a, b] the arguments
        // are [a, b, loginId].
        List<String> args = new ArrayList<>(groupIdList);
        args.add(userId);
        String[] selectionArgs = args.toArray(new String[0]);
        OpenImDBManager openImDBManager = new OpenImDBManager(OpenIMClient.getInstance().getLoginUserID());
        SQLiteDatabase db = null;
        HashMap<String, GroupMembersInfo> groupMembersInfos = new HashMap<>();
        try {
            db = openImDBManager.openDataBase();
            Cursor cursor = db.rawQuery(sql, selectionArgs);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            GroupMembersInfo info = new GroupMembersInfo();
                            info.setGroupID(cursor.getString(cursor.getColumnIndex("group_id")));
                            // Taken from the login ID, which the WHERE clause already requires
                            // each row's user_id to equal.
                            info.setUserID(userId);
                            info.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                            info.setFaceURL(cursor.getString(cursor.getColumnIndex("user_group_face_url")));
                            info.setRoleLevel(cursor.getInt(cursor.getColumnIndex("role_level")));
                            info.setJoinSource(cursor.getInt(cursor.getColumnIndex("join_source")));
                            info.setInviterUserID(cursor.getString(cursor.getColumnIndex("inviter_user_id")));
                            info.setOperatorUserID(cursor.getString(cursor.getColumnIndex("operator_user_id")));
                            // Keyed by group ID, so a later row for the same group replaces an
                            // earlier one.
                            groupMembersInfos.put(info.getGroupID(), info);
                        } while (cursor.moveToNext());
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return groupMembersInfos;
    }
}
