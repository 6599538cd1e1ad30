/*
 * Maps HelixReturnPackage objects to the RETURN_PACKAGES SQLite table through greenDAO's
 * AbstractDao, keyed by the text column RMA_ID. Two structured fields, items and fcAttributes, are
 * each serialized into one NOT NULL TEXT column by a converter on write and parsed back by the
 * same converter on read. bindValues and both readEntity methods use the positions fixed by the
 * Properties ordinals: 1-based for binding and offset-based for reading. They must all change
 * together when a column is added.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.converters.ReturnFCAttributesConverter;
import com.amazon.helix.domain.converters.ReturnItemsConverter;
import com.amazon.helix.domain.entities.HelixReturnPackage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HelixReturnPackageDao extends AbstractDao<HelixReturnPackage, String> {

    public static final String TABLENAME = "RETURN_PACKAGES";

    /**
     * Properties of entity HelixReturnPackage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. RMA_ID is also a plain, non-key column in the RETURN_ITEMS
         * table.
         */
        public final static Property RmaId = new Property(0, String.class, "rmaId", true, "RMA_ID");
        public final static Property PackageId = new Property(1, String.class, "packageId", false, "PACKAGE_ID");
        public final static Property StormState = new Property(2, String.class, "stormState", false, "STORM_STATE");
        public final static Property StormSubState = new Property(3, String.class, "stormSubState", false, "STORM_SUB_STATE");
        /** Not-null value. */
        public final static Property Items = new Property(4, String.class, "items", false, "ITEMS");
        public final static Property FcAttributes = new Property(5, String.class, "fcAttributes", false, "FC_ATTRIBUTES");
    }

    /**
     * Each converter exists once per DAO and is shared by the bind and read paths.
     */
    private final ReturnItemsConverter itemsConverter = new ReturnItemsConverter();
    private final ReturnFCAttributesConverter fcAttributesConverter = new ReturnFCAttributesConverter();

    /**
     * This is null when the single-argument constructor is used; attachEntity passes it on
     * unchanged.
     */
    private DaoSession daoSession;


    public HelixReturnPackageDao(DaoConfig config) {
        super(config);
    }
    
    public HelixReturnPackageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call on an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from the key, PACKAGE_ID, ITEMS and FC_ATTRIBUTES are NOT NULL; only the two storm
        // state columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RETURN_PACKAGES\" (" +
                "\"RMA_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: rmaId
                "\"PACKAGE_ID\" TEXT NOT NULL ," + // 1: packageId
                "\"STORM_STATE\" TEXT," + // 2: stormState
                "\"STORM_SUB_STATE\" TEXT," + // 3: stormSubState
                "\"ITEMS\" TEXT NOT NULL ," + // 4: items
                "\"FC_ATTRIBUTES\" TEXT NOT NULL );"); // 5: fcAttributes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RETURN_PACKAGES\"";
        db.execSQL(sql);
    }

    /**
     * RMA_ID and PACKAGE_ID are bound without null checks for their NOT NULL columns. Because
     * bindString rejects null, both must be set before an insert or update.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HelixReturnPackage entity) {
        // The statement is reused, so clearing first leaves a skipped storm state as SQL NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
    
        stmt.bindString(1, entity.getRmaId());
        stmt.bindString(2, entity.getPackageId());
    
        String stormState = entity.getStormState();
        if (stormState != null) {
            stmt.bindString(3, stormState);
        }
    
        String stormSubState = entity.getStormSubState();
        if (stormSubState != null) {
            stmt.bindString(4, stormSubState);
        }
    
        // The converter output goes straight into bindString, so whatever getItems returns must
        // convert to non-null text. The same applies to fcAttributes below.
        stmt.bindString(5, itemsConverter.convertToDatabaseValue(entity.getItems()));
    
        stmt.bindString(6, fcAttributesConverter.convertToDatabaseValue(entity.getFcAttributes()));
    }

    /**
     * Android SQLiteStatement counterpart of the overload above, with the same positions and
     * checks.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HelixReturnPackage entity) {
        stmt.clearBindings();
    
        stmt.bindString(1, entity.getRmaId());
        stmt.bindString(2, entity.getPackageId());
    
        String stormState = entity.getStormState();
        if (stormState != null) {
            stmt.bindString(3, stormState);
        }
    
        String stormSubState = entity.getStormSubState();
        if (stormSubState != null) {
            stmt.bindString(4, stormSubState);
        }
    
        stmt.bindString(5, itemsConverter.convertToDatabaseValue(entity.getItems()));
    
        stmt.bindString(6, fcAttributesConverter.convertToDatabaseValue(entity.getFcAttributes()));
    }

    /**
     * Runs the base attach step, then stores this DAO's session on the entity.
     */
    @Override
    protected final void attachEntity(HelixReturnPackage entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads RMA_ID at offset + 0 with no isNull check, relying on its NOT NULL constraint.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /**
     * For example, with offset 0, columns 0 to 5 fill rmaId through fcAttributes in order. Columns
     * 4 and 5 go to the converters with no null check.
     */
    @Override
    public HelixReturnPackage readEntity(Cursor cursor, int offset) {
        HelixReturnPackage entity = new HelixReturnPackage(
            cursor.getString(offset + 0), // rmaId
            cursor.getString(offset + 1), // packageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // stormState
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stormSubState
            itemsConverter.convertToEntityProperty(cursor.getString(offset + 4)), // items
            fcAttributesConverter.convertToEntityProperty(cursor.getString(offset + 5)) // fcAttributes
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place with the same column mapping as the constructor
     * path.
     */
    @Override
    public void readEntity(Cursor cursor, HelixReturnPackage entity, int offset) {
        entity.setRmaId(cursor.getString(offset + 0));
        entity.setPackageId(cursor.getString(offset + 1));
        entity.setStormState(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStormSubState(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItems(itemsConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setFcAttributes(fcAttributesConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    /**
     * Returns the entity's rmaId and ignores rowId, since the string key is already set before
     * insert.
     */
    @Override
    protected final String updateKeyAfterInsert(HelixReturnPackage entity, long rowId) {
        return entity.getRmaId();
    }
    
    /**
     * A null entity yields a null key here instead of throwing.
     */
    @Override
    public String getKey(HelixReturnPackage entity) {
        if(entity != null) {
            return entity.getRmaId();
        } else {
            return null;
        }
    }

    /**
     * Throws for every entity. RMA_ID is required, so there is never a keyless case to check.
     */
    @Override
    public boolean hasKey(HelixReturnPackage entity) {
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
