/*
 * Maps SendMessageFailData objects to the four-column SEND_MESSAGE_FAIL_DATA table for greenDAO,
 * keyed by the string messageId. bindValues writes the key, target, error code and error text by
 * position, and readEntity reads them back at the same positions. The key methods use messageId as
 * it stands. The Properties ordinals, CREATE TABLE columns, bind indexes and cursor offsets follow
 * one order and must change together.
 */
package live.renren.top.kit.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import live.wildfire.chat.kit.bean.SendMessageFailData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEND_MESSAGE_FAIL_DATA" (IM messages whose sending failed, keyed by "<target>_<client message id>").
 */
public class SendMessageFailDataDao extends AbstractDao<SendMessageFailData, String> {

    public static final String TABLENAME = "SEND_MESSAGE_FAIL_DATA";

    /**
     * Properties of entity SendMessageFailData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key: a string the entity itself holds, so no row id is
         * generated for it.
         */
        public final static Property MessageId = new Property(0, String.class, "messageId", true, "MESSAGE_ID");
        public final static Property Target = new Property(1, String.class, "target", false, "TARGET");
        public final static Property ErrorCode = new Property(2, int.class, "errorCode", false, "ERROR_CODE");
        public final static Property ErrorText = new Property(3, String.class, "errorText", false, "ERROR_TEXT");
    }

    public SendMessageFailDataDao(DaoConfig config) {
        super(config);
    }

    public SendMessageFailDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Besides the key, ERROR_CODE is the only NOT NULL column; TARGET and ERROR_TEXT may be
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEND_MESSAGE_FAIL_DATA\" (" + //
                "\"MESSAGE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: messageId
                "\"TARGET\" TEXT ," + // 1: target
                "\"ERROR_CODE\" INTEGER NOT NULL ," + // 2: errorCode
                "\"ERROR_TEXT\" TEXT);"); // 3: errorText
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEND_MESSAGE_FAIL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SendMessageFailData entity) {
        // Bindings are cleared first so a reused statement does not carry over a previous entity's
        // target or error text when this entity's value is null.
        stmt.clearBindings();

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(1, messageId);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(2, target);
        }
        // errorCode is an int and is always bound; an entity never given a code is stored with 0.
        stmt.bindLong(3, entity.getErrorCode());

        String errorText = entity.getErrorText();
        if (errorText != null) {
            stmt.bindString(4, errorText);
        }
    }

    /**
     * Binds the same way as the DatabaseStatement overload but for Android's SQLiteStatement; both
     * must bind the same four indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SendMessageFailData entity) {
        stmt.clearBindings();

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(1, messageId);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(2, target);
        }
        stmt.bindLong(3, entity.getErrorCode());

        String errorText = entity.getErrorText();
        if (errorText != null) {
            stmt.bindString(4, errorText);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SendMessageFailData readEntity(Cursor cursor, int offset) {
        SendMessageFailData entity = new SendMessageFailData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SendMessageFailData entity, int offset) {
        // Each column is read at offset + ordinal, so with offset 0 the key comes from index 0 and
        // the error text from index 3.
        entity.setMessageId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTarget(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setErrorCode(cursor.getInt(offset + 2));
        entity.setErrorText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(SendMessageFailData entity, long rowId) {
        // The rowId is ignored because the key is the messageId the entity already carries.
        return entity.getMessageId();
    }

    @Override
    public String getKey(SendMessageFailData entity) {
        if (entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SendMessageFailData entity) {
        // An entity with a null messageId reports no key; since MESSAGE_ID is NOT NULL, such a row
        // cannot be inserted.
        return entity.getMessageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
