/*
 * Reads friend records from the login user's local database into UserInfo objects, either every
 * friend or a single one by user ID. Each call builds an OpenImDBManager for the login user ID,
 * opens the database read-only, runs a raw query on local_friends and copies the friend_user_id,
 * name, remark and face_url columns into the matching setters. The cursor is closed in an inner
 * finally before the database is closed in the outer one. Any exception, including the "Database
 * not found" thrown when the file cannot be opened, is printed and swallowed, so callers get an
 * empty, partial or null result instead of an error.
 */
package io.openim.android.sdk.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactHelper {
    /**
     * Returns a new list, never null; if an exception occurs partway through the rows, the friends
     * already added are still returned.
     */
    public static List<UserInfo> getAllFriendsUserInfo() {
        OpenImDBManager openImDBManager = new OpenImDBManager(OpenIMClient.getInstance().getLoginUserID());
        List<UserInfo> list = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            db = openImDBManager.openDataBase();
            Cursor cursor = db.rawQuery("SELECT * FROM local_friends", null);
            if (cursor != null) {
                try {
                    // moveToFirst is false when the table has no rows, which skips the loop and
                    // leaves the list empty.
                    if (cursor.moveToFirst()) {
                        do {
                            String friend_user_id = cursor.getString(cursor.getColumnIndex("friend_user_id"));
                            String nickname = cursor.getString(cursor.getColumnIndex("name"));
                            String mRemark = cursor.getString(cursor.getColumnIndex("remark"));
                            String mFaceUrl = cursor.getString(cursor.getColumnIndex("face_url"));
                            UserInfo userInfo = new UserInfo();
                            userInfo.setUserID(friend_user_id);
                            userInfo.setFaceURL(mFaceUrl);
                            userInfo.setRemark(mRemark);
                            userInfo.setNickname(nickname);
                            list.add(userInfo);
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
        return list;
    }


    /**
     * Returns null when no row matches or when opening or querying the database fails.
     */
    public static UserInfo getFriendsUserInfo(String userId) {
        OpenImDBManager openImDBManager = new OpenImDBManager(OpenIMClient.getInstance().getLoginUserID());
        SQLiteDatabase db = null;
        UserInfo info = null;
        try {
            db = openImDBManager.openDataBase();
            // The user ID is bound as a selection argument rather than concatenated into the SQL
            // text.
            Cursor cursor = db.rawQuery("SELECT * FROM local_friends WHERE friend_user_id = ?", new String[]{userId});
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Each row replaces info, so if several rows share the ID the last one
                        // read is the one returned.
                        do {
                            info = new UserInfo();
                            String friend_user_id = cursor.getString(cursor.getColumnIndex("friend_user_id"));
                            String nickname = cursor.getString(cursor.getColumnIndex("name"));
                            String mRemark = cursor.getString(cursor.getColumnIndex("remark"));
                            String mFaceUrl = cursor.getString(cursor.getColumnIndex("face_url"));
                            info.setUserID(friend_user_id);
                            info.setFaceURL(mFaceUrl);
                            info.setRemark(mRemark);
                            info.setNickname(nickname);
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
        return info;
    }
}
