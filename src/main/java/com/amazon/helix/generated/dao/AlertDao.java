/*
 * Stores Alert entities in a six-column SQLite table keyed by the text alert type, and converts
 * the two boolean flags to 0/1 integers on write and back on read. Column positions are fixed by
 * the Properties ordinals. The create statement, both bindValues overloads (one-based indices 1 to
 * 6) and both readEntity methods (offset plus 0 to 5) must keep that same order. Only METADATA may
 * be NULL, so it is the only value bound and read with a null check. Entities attached by the base
 * DAO receive the stored DaoSession.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.entities.Alert;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALERTS".
*/
public class AlertDao extends AbstractDao<Alert, String> {

    public static final String TABLENAME = "ALERTS";

    /**
     * Properties of entity Alert.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property AlertType = new Property(0, String.class, "alertType", true, "ALERT_TYPE");
        /**
         * A new property needs a matching column in createTable, a bind index one higher than its
         * ordinal, and a cursor read at offset plus its ordinal.
         */
        public final static Property IsActive = new Property(1, boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property LastUpdatedTime = new Property(2, Long.class, "lastUpdatedTime", false, "LAST_UPDATED_TIME");
        public final static Property Metadata = new Property(3, String.class, "metadata", false, "METADATA");
        public final static Property CreatedTime = new Property(4, Long.class, "createdTime", false, "CREATED_TIME");
        public final static Property IsModalAlert = new Property(5, boolean.class, "isModalAlert", false, "IS_MODAL_ALERT");
    }

    /**
     * Null when the DAO is built with the config-only constructor.
     */
    private DaoSession daoSession;


    public AlertDao(DaoConfig config) {
        super(config);
    }
    
    public AlertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without the IF NOT EXISTS prefix, creating over an existing ALERTS table makes SQLite
        // fail the statement.
        db.execSQL("CREATE TABLE " + constraint + "\"ALERTS\" (" + //
                "\"ALERT_TYPE\" TEXT PRIMARY KEY NOT NULL ," + // 0: alertType
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 1: isActive
                "\"LAST_UPDATED_TIME\" INTEGER NOT NULL ," + // 2: lastUpdatedTime
                "\"METADATA\" TEXT," + // 3: metadata
                "\"CREATED_TIME\" INTEGER NOT NULL ," + // 4: createdTime
                "\"IS_MODAL_ALERT\" INTEGER NOT NULL );"); // 5: isModalAlert
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALERTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Alert entity) {
        // Clears values left on a reused statement. Without this, a null metadata would keep the
        // previous alert's metadata instead of binding NULL.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getAlertType());
        // Booleans are stored as 1 or 0; an active alert, for example, writes 1 at index 2.
        stmt.bindLong(2, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(3, entity.getLastUpdatedTime());
 
        // Metadata is optional: when it is null the parameter stays unbound, and SQLite stores
        // NULL in the nullable METADATA column.
        String metadata = entity.getMetadata();
        if (metadata != null) {
            stmt.bindString(4, metadata);
        }
        stmt.bindLong(5, entity.getCreatedTime());
        stmt.bindLong(6, entity.getIsModalAlert() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Alert entity) {
        // Mirrors the DatabaseStatement overload index for index.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getAlertType());
        stmt.bindLong(2, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(3, entity.getLastUpdatedTime());
 
        String metadata = entity.getMetadata();
        if (metadata != null) {
            stmt.bindString(4, metadata);
        }
        stmt.bindLong(5, entity.getCreatedTime());
        stmt.bindLong(6, entity.getIsModalAlert() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Alert entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key without a null check because ALERT_TYPE is declared NOT NULL; offset lets
        // this table's columns start past index 0 in a wider cursor.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Alert readEntity(Cursor cursor, int offset) {
        // Reading is positional: with offset 0, column 1 holds isActive and column 5 holds
        // isModalAlert. getShort(...) != 0 turns any non-zero integer into true, so a stored 1
        // reads back as true and a stored 0 as false.
        Alert entity = new Alert( //
            cursor.getString(offset + 0), // alertType
            cursor.getShort(offset + 1) != 0, // isActive
            cursor.getLong(offset + 2), // lastUpdatedTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // metadata
            cursor.getLong(offset + 4), // createdTime
            cursor.getShort(offset + 5) != 0 // isModalAlert
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Alert entity, int offset) {
        // Refreshes an existing instance field by field, in the same column order as the
        // constructor call above.
        entity.setAlertType(cursor.getString(offset + 0));
        entity.setIsActive(cursor.getShort(offset + 1) != 0);
        entity.setLastUpdatedTime(cursor.getLong(offset + 2));
        entity.setMetadata(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatedTime(cursor.getLong(offset + 4));
        entity.setIsModalAlert(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Alert entity, long rowId) {
        // The row id is not the key, so the alert type set by the caller is returned as it is.
        return entity.getAlertType();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Alert entity) {
        if(entity != null) {
            return entity.getAlertType();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Alert entity) {
        // Every call throws, so this DAO cannot be used to check whether an alert has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
