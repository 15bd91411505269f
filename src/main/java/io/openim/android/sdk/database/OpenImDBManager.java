/*
 * Opens a per-user SQLite database file kept in the app's files directory. The constructor derives
 * the file name from the user ID into a static field shared by all instances, overwritten by each
 * new one, and openDataBase opens the resulting path read-only.
 */
package io.openim.android.sdk.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import io.openim.android.sdk.models.UserInfo;

import live.wildfirechat.UIUtils;

public class OpenImDBManager extends SQLiteOpenHelper {
    static String DATABASE_NAME = "";
    String dbPath = "";


    public void setUser(UserInfo userInfo) {

    }

    public OpenImDBManager(String userId) {
        super(UIUtils.getContext(), DATABASE_NAME, null, 1);
        // Database file of the given user in the app's files directory
        DATABASE_NAME = "OpenIM_v3" + "_" + userId + ".db";
        // Built after DATABASE_NAME is assigned, so it uses this user's name: for user "u1" the
        // path ends in "/OpenIM_v3_u1.db".
        dbPath = UIUtils.getContext().getFilesDir() + "/" + DATABASE_NAME;
    }

    public SQLiteDatabase openDataBase() throws Exception {
        SQLiteDatabase checkDB = null;
        try {
            // Opened read-only, so the file must already exist; an open failure is rethrown as a
            // plain Exception carrying the SQLiteException as its cause.
            checkDB = SQLiteDatabase.openDatabase(dbPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException sqle) {
            throw new Exception("Database not found", sqle);
        }
        return checkDB;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
