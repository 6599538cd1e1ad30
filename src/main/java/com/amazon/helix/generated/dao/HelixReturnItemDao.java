/*
 * Maps HelixReturnItem objects to the RETURN_ITEMS SQLite table through greenDAO's AbstractDao,
 * keyed by the text column RETURN_ITEM_ID. Each item has a required RMA_ID and an optional
 * CONTAINER_ID, and createTable adds an index on CONTAINER_ID next to the table. bindValues writes
 * fields at 1-based positions and readEntity reads them back from a cursor offset. Both must
 * follow the column order set by the Properties ordinals.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.entities.HelixReturnItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HelixReturnItemDao extends AbstractDao<HelixReturnItem, String> {

    public static final String TABLENAME = "RETURN_ITEMS";

    /**
     * Properties of entity HelixReturnItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, bound at index 1 and read at offset + 0.
         */
        public final static Property ReturnItemId = new Property(0, String.class, "returnItemId", true, "RETURN_ITEM_ID");
        public final static Property RmaId = new Property(1, String.class, "rmaId", false, "RMA_ID");
        public final static Property ContainerId = new Property(2, String.class, "containerId", false, "CONTAINER_ID");
    }


    /**
     * This is null when the DAO is built with the single-argument constructor, and attachEntity
     * passes it to each entity as it is.
     */
    private DaoSession daoSession;


    public HelixReturnItemDao(DaoConfig config) {
        super(config);
    }
    
    public HelixReturnItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix is reused for the index below, so a repeated call skips
        // both the table and the index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CONTAINER_ID may be NULL. The index created next serves queries that filter or sort
        // on that column.
        db.execSQL("CREATE TABLE " + constraint + "\"RETURN_ITEMS\" (" +
                "\"RETURN_ITEM_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: returnItemId
                "\"RMA_ID\" TEXT NOT NULL ," + // 1: rmaId
                "\"CONTAINER_ID\" TEXT);"); // 2: containerId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_RETURN_ITEMS_CONTAINER_ID ON \"RETURN_ITEMS\"" +
                " (\"CONTAINER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RETURN_ITEMS\"";
        db.execSQL(sql);
    }

    /**
     * RETURN_ITEM_ID and RMA_ID are NOT NULL and bound with no check, so both getters must return
     * non-null because bindString rejects null. If CONTAINER_ID is absent, it stays NULL after
     * clearBindings.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HelixReturnItem entity) {
        stmt.clearBindings();
    
        stmt.bindString(1, entity.getReturnItemId());
        stmt.bindString(2, entity.getRmaId());
    
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(3, containerId);
        }
    }

    /**
     * Android SQLiteStatement counterpart of the overload above, with identical positions and
     * checks.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HelixReturnItem entity) {
        stmt.clearBindings();
    
        stmt.bindString(1, entity.getReturnItemId());
        stmt.bindString(2, entity.getRmaId());
    
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(3, containerId);
        }
    }

    @Override
    protected final void attachEntity(HelixReturnItem entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * No isNull check is needed because the key column is NOT NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /**
     * Columns 0 and 1 are read directly; only column 2 maps SQL NULL to null.
     */
    @Override
    public HelixReturnItem readEntity(Cursor cursor, int offset) {
        HelixReturnItem entity = new HelixReturnItem(
            cursor.getString(offset + 0), // returnItemId
            cursor.getString(offset + 1), // rmaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // containerId
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place with the same column mapping as the constructor
     * path.
     */
    @Override
    public void readEntity(Cursor cursor, HelixReturnItem entity, int offset) {
        entity.setReturnItemId(cursor.getString(offset + 0));
        entity.setRmaId(cursor.getString(offset + 1));
        entity.setContainerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * The string key is set on the entity before insert, so rowId is ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(HelixReturnItem entity, long rowId) {
        return entity.getReturnItemId();
    }
    
    @Override
    public String getKey(HelixReturnItem entity) {
        if(entity != null) {
            return entity.getReturnItemId();
        } else {
            return null;
        }
    }

    /**
     * Throws for every entity. The key column is required, so there is never an absent-key case to
     * report.
     */
    @Override
    public boolean hasKey(HelixReturnItem entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets the base class run updateKeyAfterInsert after inserts.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
