/*
 * Maps RedPackData objects to the six-column RED_PACK_DATA table for greenDAO. createTable and
 * dropTable manage the table. bindValues writes an entity's fields into a prepared statement by
 * position, and readEntity reads them back from a cursor at the same positions. The key methods
 * expose the string red-packet id as the primary key. One column order is shared by the Properties
 * ordinals, the CREATE TABLE text, the bind indexes (ordinal + 1) and the cursor offsets (offset +
 * ordinal), so all four must change together.
 */
package live.renren.top.kit.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import live.wildfire.chat.kit.bean.RedPackData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RED_PACK_DATA" (the last known state of each red packet, keyed by "<red packet id>_<user id>").
 */
public class RedPackDataDao extends AbstractDao<RedPackData, String> {

    public static final String TABLENAME = "RED_PACK_DATA";

    /**
     * Properties of entity RedPackData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag: the string id is the table key, so no row id is
         * generated for it.
         */
        public final static Property RedPackId = new Property(0, String.class, "redPackId", true, "RED_PACK_ID");
        public final static Property RedPackToken = new Property(1, String.class, "redPackToken", false, "RED_PACK_TOKEN");
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property Receive_status = new Property(3, int.class, "receive_status", false, "RECEIVE_STATUS");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property User_id = new Property(5, String.class, "user_id", false, "USER_ID");
    }

    public RedPackDataDao(DaoConfig config) {
        super(config);
    }

    public RedPackDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "RED_PACK_DATA"
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RED_PACK_DATA\" (" + //
                "\"RED_PACK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: redPackId
                "\"RED_PACK_TOKEN\" TEXT ," + // 1: redPackToken
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"RECEIVE_STATUS\" INTEGER NOT NULL ," + // 3: receive_status
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"USER_ID\" TEXT);"); // 5: user_id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RED_PACK_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RedPackData entity) {
        // Bindings are cleared first because a statement may be reused; a null string field is
        // then skipped and stays SQL NULL rather than keeping the previous entity's value.
        stmt.clearBindings();

        String redPackId = entity.getRedPackId();
        if (redPackId != null) {
            stmt.bindString(1, redPackId);
        }

        String redPackToken = entity.getRedPackToken();
        if (redPackToken != null) {
            stmt.bindString(2, redPackToken);
        }
        // The three int fields are always bound since their columns are NOT NULL; a field never
        // set is stored as 0.
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getReceive_status());
        stmt.bindLong(5, entity.getType());

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(6, user_id);
        }
    }

    /**
     * Binds the same way as the DatabaseStatement overload but for Android's own SQLiteStatement;
     * the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RedPackData entity) {
        stmt.clearBindings();

        String redPackId = entity.getRedPackId();
        if (redPackId != null) {
            stmt.bindString(1, redPackId);
        }

        String redPackToken = entity.getRedPackToken();
        if (redPackToken != null) {
            stmt.bindString(2, redPackToken);
        }
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getReceive_status());
        stmt.bindLong(5, entity.getType());

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(6, user_id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's slice of the cursor, so for a slice
        // starting at offset 3 the key is read from index 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public RedPackData readEntity(Cursor cursor, int offset) {
        RedPackData entity = new RedPackData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RedPackData entity, int offset) {
        entity.setRedPackId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRedPackToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The int columns are read without a null check because the schema declares them NOT NULL.
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setReceive_status(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setUser_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(RedPackData entity, long rowId) {
        // The rowId is ignored because the key is the id the entity already carries, not one
        // assigned by SQLite.
        return entity.getRedPackId();
    }

    @Override
    public String getKey(RedPackData entity) {
        if (entity != null) {
            return entity.getRedPackId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RedPackData entity) {
        // An entity with a null id counts as having no key; since RED_PACK_ID is NOT NULL, such a
        // row cannot be inserted.
        return entity.getRedPackId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity in place.
        return true;
    }
}
