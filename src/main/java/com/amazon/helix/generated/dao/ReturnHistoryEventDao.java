/*
 * Maps ReturnHistoryEvent objects to rows of the RETURN_HISTORY_EVENTS table for greenDAO's
 * AbstractDao. The four column positions must stay aligned: Properties ordinals, the CREATE TABLE
 * order, the bind indexes (ordinal plus one) and the cursor offsets. The return event type goes
 * through the converter as text, the timestamp as epoch milliseconds and the processed flag as 1
 * or 0, and every other field is optional text. The session given to the two-argument constructor
 * is stored and handed to each entity that the base class attaches.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.converters.ReturnEventTypeConverter;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RETURN_HISTORY_EVENTS".
 */
public class ReturnHistoryEventDao extends AbstractDao<ReturnHistoryEvent, Long> {

    /**
     * Repeated as a literal in the createTable and dropTable SQL, so a rename must change all
     * three places.
     */
    public static final String TABLENAME = "RETURN_HISTORY_EVENTS";

    /**
     * Properties of entity ReturnHistoryEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is both the cursor offset and the bind index minus one; Id is the only
         * primary key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as String because the column stores the converter's text; it is NOT NULL, so
         * bindValues always converts and binds it.
         */
        public final static Property ReturnEventType = new Property(1, String.class, "returnEventType", false, "RETURN_EVENT_TYPE");
        /**
         * Stored as INTEGER milliseconds; a null date leaves the column NULL.
         */
        public final static Property EventTimeStamp = new Property(2, java.util.Date.class, "eventTimeStamp", false, "EVENT_TIME_STAMP");
        public final static Property Processed = new Property(3, boolean.class, "processed", false, "PROCESSED");
        /**
         * This field and the ones after it are nullable text with no index, so filtering on them
         * has no index to use.
         */
        public final static Property PackageId = new Property(4, String.class, "packageId", false, "PACKAGE_ID");
        public final static Property RmaId = new Property(5, String.class, "rmaId", false, "RMA_ID");
        public final static Property ContainerTrackingId = new Property(6, String.class, "containerTrackingId", false, "CONTAINER_TRACKING_ID");
        public final static Property ReturnItemtrackingId = new Property(7, String.class, "returnItemtrackingId", false, "RETURN_ITEMTRACKING_ID");
        public final static Property Asin = new Property(8, String.class, "asin", false, "ASIN");
        public final static Property Label = new Property(9, String.class, "label", false, "LABEL");
    }


    /**
     * Used by bindValues to produce RETURN_EVENT_TYPE text and by readEntity to turn that text
     * back into the entity's value.
     */
    private final ReturnEventTypeConverter returnEventTypeConverter = new ReturnEventTypeConverter();

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity hands null
     * to the entity.
     */
    private DaoSession daoSession;


    public ReturnHistoryEventDao(DaoConfig config) {
        super(config);
    }
    
    public ReturnHistoryEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applied only to the table, since this table has no indexes; with false, an existing
        // table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Besides _id, only RETURN_EVENT_TYPE and PROCESSED are NOT NULL, and these are the only
        // fields bound without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"RETURN_HISTORY_EVENTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RETURN_EVENT_TYPE\" TEXT NOT NULL ," + // 1: returnEventType
                "\"EVENT_TIME_STAMP\" INTEGER," + // 2: eventTimeStamp
                "\"PROCESSED\" INTEGER NOT NULL ," + // 3: processed
                "\"PACKAGE_ID\" TEXT," + // 4: packageId
                "\"RMA_ID\" TEXT," + // 5: rmaId
                "\"CONTAINER_TRACKING_ID\" TEXT," + // 6: containerTrackingId
                "\"RETURN_ITEMTRACKING_ID\" TEXT," + // 7: returnItemtrackingId
                "\"ASIN\" TEXT," + // 8: asin
                "\"LABEL\" TEXT);"); // 9: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RETURN_HISTORY_EVENTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReturnHistoryEvent entity) {
        // Resets all ten parameters to NULL, so a skipped optional field cannot inherit a value
        // from an earlier bind on a reused statement.
        stmt.clearBindings();
 
        // An unbound id makes SQLite assign the next rowid, which updateKeyAfterInsert then copies
        // into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Converted and bound unconditionally because the column is NOT NULL.
        stmt.bindString(2, returnEventTypeConverter.convertToDatabaseValue(entity.getReturnEventType()));
 
        java.util.Date eventTimeStamp = entity.getEventTimeStamp();
        if (eventTimeStamp != null) {
            // For example, a Date of 2000 ms is stored as 2000, and readEntity rebuilds it as new
            // Date(2000).
            stmt.bindLong(3, eventTimeStamp.getTime());
        }
        // true is written as 1 and false as 0; any nonzero value reads back as true.
        stmt.bindLong(4, entity.getProcessed() ? 1L: 0L);
 
        // The six text fields from here down follow one pattern: bind when non-null, otherwise
        // leave NULL.
        String packageId = entity.getPackageId();
        if (packageId != null) {
            stmt.bindString(5, packageId);
        }
 
        String rmaId = entity.getRmaId();
        if (rmaId != null) {
            stmt.bindString(6, rmaId);
        }
 
        String containerTrackingId = entity.getContainerTrackingId();
        if (containerTrackingId != null) {
            stmt.bindString(7, containerTrackingId);
        }
 
        String returnItemtrackingId = entity.getReturnItemtrackingId();
        if (returnItemtrackingId != null) {
            stmt.bindString(8, returnItemtrackingId);
        }
 
        String asin = entity.getAsin();
        if (asin != null) {
            stmt.bindString(9, asin);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(10, label);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReturnHistoryEvent entity) {
        // Must bind exactly like the DatabaseStatement overload, here through Android's
        // SQLiteStatement, so that both write paths produce the same rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, returnEventTypeConverter.convertToDatabaseValue(entity.getReturnEventType()));
 
        java.util.Date eventTimeStamp = entity.getEventTimeStamp();
        if (eventTimeStamp != null) {
            stmt.bindLong(3, eventTimeStamp.getTime());
        }
        stmt.bindLong(4, entity.getProcessed() ? 1L: 0L);
 
        String packageId = entity.getPackageId();
        if (packageId != null) {
            stmt.bindString(5, packageId);
        }
 
        String rmaId = entity.getRmaId();
        if (rmaId != null) {
            stmt.bindString(6, rmaId);
        }
 
        String containerTrackingId = entity.getContainerTrackingId();
        if (containerTrackingId != null) {
            stmt.bindString(7, containerTrackingId);
        }
 
        String returnItemtrackingId = entity.getReturnItemtrackingId();
        if (returnItemtrackingId != null) {
            stmt.bindString(8, returnItemtrackingId);
        }
 
        String asin = entity.getAsin();
        if (asin != null) {
            stmt.bindString(9, asin);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(10, label);
        }
    }

    @Override
    protected final void attachEntity(ReturnHistoryEvent entity) {
        // Runs the base attach first and then gives the entity the stored session, which may be
        // null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    @SuppressWarnings("unchecked")
    public ReturnHistoryEvent readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward: with offset 0, RETURN_EVENT_TYPE is column 1 and
        // LABEL is column 9. Only the converter and the flag are read without isNull because their
        // columns are NOT NULL.
        ReturnHistoryEvent entity = new ReturnHistoryEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            returnEventTypeConverter.convertToEntityProperty(cursor.getString(offset + 1)), // returnEventType
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // eventTimeStamp
            cursor.getShort(offset + 3) != 0, // processed
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packageId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rmaId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // containerTrackingId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // returnItemtrackingId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // asin
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // label
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReturnHistoryEvent entity, int offset) {
        // Refreshes an existing instance field by field with the same offsets and null rules as
        // the constructing variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReturnEventType(returnEventTypeConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setEventTimeStamp(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setProcessed(cursor.getShort(offset + 3) != 0);
        entity.setPackageId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRmaId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContainerTrackingId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReturnItemtrackingId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAsin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLabel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ReturnHistoryEvent entity, long rowId) {
        // Writes the rowid SQLite assigned on insert back into the entity and returns it as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReturnHistoryEvent entity) {
        // Returns null for a null entity; hasKey has no such guard and calls getId directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReturnHistoryEvent entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks these entities as changeable in place, which the refreshing
        // readEntity requires.
        return true;
    }
    
}
