/*
 * Maps SendGiftData objects to the eight-column SEND_GIFT_DATA table for greenDAO. Unlike the
 * string-keyed tables, the key is a Long row id that SQLite assigns on insert, and
 * updateKeyAfterInsert copies it back into the entity. The config list is the only non-scalar
 * field: a ConfigListConverter turns it into text on write and rebuilds it from that text on read.
 * As in the other DAOs, the Properties ordinals, CREATE TABLE columns, bind indexes and cursor
 * offsets follow one order and must change together.
 */
package live.renren.top.kit.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import live.renren.top.app.sendgift.bean.ConfigList;
import live.renren.top.app.sendgift.bean.greedao.ConfigListConverter;
import live.renren.top.app.sendgift.bean.greedao.SendGiftData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;

/**
 * DAO for table "SEND_GIFT_DATA" (the gift lists, so the gift panel can open before the server answers).
 */
public class SendGiftDataDao extends AbstractDao<SendGiftData, Long> {

    public static final String TABLENAME = "SEND_GIFT_DATA";

    /**
     * Properties of entity SendGiftData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Two field names differ from their column names: dbId is stored in "_id" and id in
         * GIFT_ID, so raw SQL must use the column names.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "GIFT_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Version_code = new Property(4, String.class, "version_code", false, "VERSION_CODE");
        public final static Property Gift_num = new Property(5, int.class, "gift_num", false, "GIFT_NUM");
        public final static Property Config_position = new Property(6, int.class, "config_position", false, "CONFIG_POSITION");
        /**
         * Declared as String because the column holds the converter's text, while the entity holds
         * an ArrayList<ConfigList>.
         */
        public final static Property Config_list = new Property(7, String.class, "config_list", false, "CONFIG_LIST");
    }

    /**
     * One converter per DAO instance is shared by both bind overloads and by readEntity, so a list
     * is written and read back through the same conversion.
     */
    private final ConfigListConverter config_listConverter = new ConfigListConverter();

    public SendGiftDataDao(DaoConfig config) {
        super(config);
    }

    public SendGiftDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, and AUTOINCREMENT keeps the id of a
        // deleted row from being handed out again; with ifNotExists true, repeat calls on an
        // existing table do nothing.
        db.execSQL("CREATE TABLE " + constraint + "\"SEND_GIFT_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"GIFT_ID\" TEXT ," + // 1: id
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"VERSION_CODE\" TEXT ," + // 4: version_code
                "\"GIFT_NUM\" INTEGER NOT NULL ," + // 5: gift_num
                "\"CONFIG_POSITION\" INTEGER NOT NULL ," + // 6: config_position
                "\"CONFIG_LIST\" TEXT);"); // 7: config_list
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEND_GIFT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SendGiftData entity) {
        stmt.clearBindings();

        // A new entity has dbId null, so index 1 stays unbound (NULL) and SQLite picks the row id;
        // a set dbId is bound and writes that exact row.
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getStatus());

        String version_code = entity.getVersion_code();
        if (version_code != null) {
            stmt.bindString(5, version_code);
        }
        stmt.bindLong(6, entity.getGift_num());
        stmt.bindLong(7, entity.getConfig_position());

        // A null list leaves column 8 NULL; otherwise the whole list becomes one string, so
        // changing a single entry rewrites the whole value.
        ArrayList<ConfigList> config_list = entity.getConfig_list();
        if (config_list != null) {
            stmt.bindString(8, config_listConverter.convertToDatabaseValue(config_list));
        }
    }

    /**
     * Binds the same way as the DatabaseStatement overload but for Android's SQLiteStatement; both
     * must bind the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SendGiftData entity) {
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getStatus());

        String version_code = entity.getVersion_code();
        if (version_code != null) {
            stmt.bindString(5, version_code);
        }
        stmt.bindLong(6, entity.getGift_num());
        stmt.bindLong(7, entity.getConfig_position());

        ArrayList<ConfigList> config_list = entity.getConfig_list();
        if (config_list != null) {
            stmt.bindString(8, config_listConverter.convertToDatabaseValue(config_list));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read as a Long from the first column of the entity's slice, and is null when
        // that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SendGiftData readEntity(Cursor cursor, int offset) {
        SendGiftData entity = new SendGiftData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SendGiftData entity, int offset) {
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setVersion_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGift_num(cursor.getInt(offset + 5));
        entity.setConfig_position(cursor.getInt(offset + 6));
        // A NULL column gives a null list without calling the converter; any stored text goes
        // through convertToEntityProperty.
        entity.setConfig_list(cursor.isNull(offset + 7) ? null : config_listConverter.convertToEntityProperty(cursor.getString(offset + 7)));
    }

    @Override
    protected final Long updateKeyAfterInsert(SendGiftData entity, long rowId) {
        // Example: inserting an entity with dbId null yields, say, rowId 7; the entity's dbId
        // becomes 7, so hasKey is then true and update or delete can find the row.
        entity.setDbId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SendGiftData entity) {
        if (entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SendGiftData entity) {
        // Only entities already inserted, or given an id by hand, have a key; a fresh one reports
        // false.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
