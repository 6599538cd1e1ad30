/*
 * Maps AccessPoint entities to a one-column SQLite table whose only column, a non-null text
 * primary key, is also the entity key. The session-aware constructor stores the DaoSession so that
 * attachEntity can hand it to each entity the base DAO attaches. Writes go through the two
 * bindValues overloads and reads through readKey and readEntity, all using the table's column
 * position 0.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.entities.AccessPoint;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCESS_POINTS".
*/
public class AccessPointDao extends AbstractDao<AccessPoint, String> {

    public static final String TABLENAME = "ACCESS_POINTS";

    /**
     * Properties of entity AccessPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the column's position in the table and in the cursor; SQL binding is
         * one-based, so bindValues writes this value at index 1.
         */
        public final static Property AccessPointId = new Property(0, String.class, "accessPointId", true, "ACCESS_POINT_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;


    public AccessPointDao(DaoConfig config) {
        super(config);
    }
    
    public AccessPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCESS_POINTS\" (" + //
                "\"ACCESS_POINT_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: accessPointId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCESS_POINTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccessPoint entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's id. With
        // parameter 1 left unbound for a null id, SQLite binds NULL, which the NOT NULL primary
        // key rejects.
        stmt.clearBindings();
 
        String accessPointId = entity.getAccessPointId();
        if (accessPointId != null) {
            stmt.bindString(1, accessPointId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccessPoint entity) {
        // Same binding as the DatabaseStatement overload, but on a raw Android statement, so the
        // two overloads must change together.
        stmt.clearBindings();
 
        String accessPointId = entity.getAccessPointId();
        if (accessPointId != null) {
            stmt.bindString(1, accessPointId);
        }
    }

    @Override
    protected final void attachEntity(AccessPoint entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key sits at
        // offset itself; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AccessPoint readEntity(Cursor cursor, int offset) {
        AccessPoint entity = new AccessPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // accessPointId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccessPoint entity, int offset) {
        // Overwrites the id of an existing instance in place instead of creating a new one.
        entity.setAccessPointId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(AccessPoint entity, long rowId) {
        // The key is a caller-supplied string, so the SQLite rowId is ignored and the entity's own
        // id is returned unchanged.
        return entity.getAccessPointId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AccessPoint entity) {
        if(entity != null) {
            return entity.getAccessPointId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AccessPoint entity) {
        // Dereferences the entity directly, so a null entity throws NullPointerException, unlike
        // getKey.
        return entity.getAccessPointId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
