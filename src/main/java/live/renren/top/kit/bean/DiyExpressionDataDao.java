/*
 * Maps DiyExpressionData to a SQLite table through greenDAO's AbstractDao, with the expression id
 * string as the primary key. Writes go from entity to statement in bindValues, and reads go from
 * cursor to entity in readEntity. The five Properties give the column ordinal, type and name that
 * both paths share. createTable must run before any insert or query. Its column order must match
 * both the 1-based bind positions and the 0-based cursor offsets.
 */
package live.renren.top.kit.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DIY_EXPRESSION_DATA" (the user's own (DIY) expressions, keyed by expression id).
 */
public class DiyExpressionDataDao extends AbstractDao<DiyExpressionData, String> {

    public static final String TABLENAME = "DIY_EXPRESSION_DATA";

    /**
     * Properties of entity DiyExpressionData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, matching TEXT PRIMARY KEY in createTable,
         * and ordinal 0 is the cursor offset readKey and readEntity use for it.
         */
        public final static Property Expression_id = new Property(0, String.class, "expression_id", true, "EXPRESSION_ID");
        public final static Property Expression_url = new Property(1, String.class, "expression_url", false, "EXPRESSION_URL");
        public final static Property Width = new Property(2, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, int.class, "height", false, "HEIGHT");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
    }

    public DiyExpressionDataDao(DaoConfig config) {
        super(config);
    }

    public DiyExpressionDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing, so it can run on
        // every start. With false, SQLite raises an error when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIY_EXPRESSION_DATA\" (" + //
                "\"EXPRESSION_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: expression_id
                "\"EXPRESSION_URL\" TEXT ," + // 1: expression_url
                "\"WIDTH\" INTEGER NOT NULL ," + // 2: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 3: height
                "\"TYPE\" INTEGER NOT NULL);"); // 4: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIY_EXPRESSION_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Binds positions 1 to 5 in column order. clearBindings comes first so that a reused statement
     * cannot keep a value from the previous entity. A null id or url is left unbound and so goes
     * in as NULL, and because the id column is NOT NULL, an entity without an id cannot be
     * inserted.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DiyExpressionData entity) {
        stmt.clearBindings();

        String expression_id = entity.getExpression_id();
        if (expression_id != null) {
            stmt.bindString(1, expression_id);
        }

        String expression_url = entity.getExpression_url();
        if (expression_url != null) {
            stmt.bindString(2, expression_url);
        }
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindLong(5, entity.getType());
    }

    /**
     * This overload makes the same bindings for the platform SQLiteStatement, so any column change
     * must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DiyExpressionData entity) {
        stmt.clearBindings();

        String expression_id = entity.getExpression_id();
        if (expression_id != null) {
            stmt.bindString(1, expression_id);
        }

        String expression_url = entity.getExpression_url();
        if (expression_url != null) {
            stmt.bindString(2, expression_url);
        }
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindLong(5, entity.getType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DiyExpressionData readEntity(Cursor cursor, int offset) {
        DiyExpressionData entity = new DiyExpressionData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Each column is read at offset plus its ordinal, so with an offset of 0 the url comes from
     * column 1 and the type from column 4. The entity is filled in place, so passing an existing
     * object overwrites all five of its fields.
     */
    @Override
    public void readEntity(Cursor cursor, DiyExpressionData entity, int offset) {
        entity.setExpression_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setExpression_url(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWidth(cursor.getInt(offset + 2));
        entity.setHeight(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
    }

    /**
     * The key is the entity's own string id, so the SQLite row id produced by the insert is
     * ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(DiyExpressionData entity, long rowId) {
        return entity.getExpression_id();
    }

    @Override
    public String getKey(DiyExpressionData entity) {
        if (entity != null) {
            return entity.getExpression_id();
        } else {
            return null;
        }
    }

    /**
     * This calls the entity directly, so the entity must not be null, unlike in getKey. An entity
     * with a null id counts as having no key.
     */
    @Override
    public boolean hasKey(DiyExpressionData entity) {
        return entity.getExpression_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
