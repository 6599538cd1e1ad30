/*
 * Maps PackageLocationHistoryEvent objects to rows of the PACKAGE_LOCATION_HISTORY SQLite table
 * and back, for use by greenDAO's AbstractDao. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in bindValues and the cursor offsets in readEntity all
 * describe the same six columns, so they must change together. Event types go through a converter
 * on the way in and out, timestamps are stored as epoch milliseconds, and the processed flag is
 * stored as 0 or 1. The row id is the key: it is left unbound on insert so SQLite assigns it, and
 * it is then written back onto the entity.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.converters.PackageEventTypeConverter;
import com.amazon.helix.domain.entities.PackageLocationHistoryEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table PACKAGE_LOCATION_HISTORY.
 */
public class PackageLocationHistoryEventDao extends AbstractDao<PackageLocationHistoryEvent, Long> {

    public static final String TABLENAME = "PACKAGE_LOCATION_HISTORY";

    /**
     * One converter instance is shared by both bindValues overloads and both readEntity overloads,
     * so the text written to PACKAGE_EVENT_TYPE is what is later read back into an event type.
     */
    private final PackageEventTypeConverter packageEventTypeConverter = new PackageEventTypeConverter();

    /**
     * Properties of entity PackageLocationHistoryEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal N matches column N in createTable, bind index N+1 in bindValues and cursor
         * position offset+N in readEntity; only Id is the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageId = new Property(1, String.class, "packageId", false, "PACKAGE_ID");
        public final static Property PackageLocationBarcode = new Property(2, String.class, "packageLocationBarcode", false, "PACKAGE_LOCATION_BARCODE");
        public final static Property PackageEventType = new Property(3, String.class, "packageEventType", false, "PACKAGE_EVENT_TYPE");
        public final static Property EventTimeStamp = new Property(4, java.util.Date.class, "eventTimeStamp", false, "EVENT_TIME_STAMP");
        public final static Property Processed = new Property(5, boolean.class, "processed", false, "PROCESSED");
    }


    public PackageLocationHistoryEventDao(DaoConfig config) {
        super(config);
    }
    
    public PackageLocationHistoryEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, "IF NOT EXISTS " is added to both the table and the index
        // statements, so calling this on an existing schema does nothing instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"PACKAGE_LOCATION_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_ID\" TEXT NOT NULL ," + // 1: packageId
                "\"PACKAGE_LOCATION_BARCODE\" TEXT NOT NULL ," + // 2: packageLocationBarcode
                "\"PACKAGE_EVENT_TYPE\" TEXT NOT NULL ," + // 3: packageEventType
                "\"EVENT_TIME_STAMP\" INTEGER," + // 4: eventTimeStamp
                "\"PROCESSED\" INTEGER NOT NULL );"); // 5: processed
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PACKAGE_LOCATION_HISTORY_PACKAGE_ID" +
                " ON \"PACKAGE_LOCATION_HISTORY\"" +
                " (\"PACKAGE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACKAGE_LOCATION_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PackageLocationHistoryEvent entity) {
        // The statement can be reused for several entities, so old bindings are cleared first;
        // otherwise a null id or timestamp, which is skipped below, would keep the value bound for
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the "_id" parameter NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT
        // column gets a new row id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPackageId());
        stmt.bindString(3, entity.getPackageLocationBarcode());
        stmt.bindString(4, packageEventTypeConverter.convertToDatabaseValue(entity.getPackageEventType()));
 
        java.util.Date eventTimeStamp = entity.getEventTimeStamp();
        if (eventTimeStamp != null) {
            // Stored as milliseconds since the epoch, so a Date of 1000 ms is written as 1000; a
            // null timestamp stays NULL, which this nullable column allows.
            stmt.bindLong(5, eventTimeStamp.getTime());
        }
        // The boolean becomes 1 or 0 in the NOT NULL INTEGER column; readEntity turns any nonzero
        // value back into true.
        stmt.bindLong(6, entity.getProcessed() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PackageLocationHistoryEvent entity) {
        // Same bindings as the DatabaseStatement overload above; the two must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPackageId());
        stmt.bindString(3, entity.getPackageLocationBarcode());
        stmt.bindString(4, packageEventTypeConverter.convertToDatabaseValue(entity.getPackageEventType()));
 
        java.util.Date eventTimeStamp = entity.getEventTimeStamp();
        if (eventTimeStamp != null) {
            stmt.bindLong(5, eventTimeStamp.getTime());
        }
        stmt.bindLong(6, entity.getProcessed() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a cursor row; a NULL "_id"
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PackageLocationHistoryEvent readEntity(Cursor cursor, int offset) {
        // Columns 1 to 3 are NOT NULL, so they are read without null checks, while the id and
        // timestamp columns are checked for NULL first.
        PackageLocationHistoryEvent entity = new PackageLocationHistoryEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // packageId
            cursor.getString(offset + 2), // packageLocationBarcode
            packageEventTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // packageEventType
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // eventTimeStamp
            cursor.getShort(offset + 5) != 0 // processed
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PackageLocationHistoryEvent entity, int offset) {
        // Fills an existing object rather than creating one, using the same column mapping as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageId(cursor.getString(offset + 1));
        entity.setPackageLocationBarcode(cursor.getString(offset + 2));
        entity.setPackageEventType(packageEventTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setEventTimeStamp(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setProcessed(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PackageLocationHistoryEvent entity, long rowId) {
        // The rowId from the insert becomes the entity id, so later updates of the same object
        // reach its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PackageLocationHistoryEvent entity) {
        if(entity != null) {
            // A null entity yields a null key rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PackageLocationHistoryEvent entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates of existing rows, which marking events as processed
        // depends on.
        return true;
    }
    
}
