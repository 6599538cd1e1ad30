/*
 * Maps PackageHistoryEvent objects to rows of the PACKAGE_HISTORY SQLite table for greenDAO's
 * AbstractDao. AbstractDao calls into it to create and drop the table, to bind an entity's fields
 * into write statements and to rebuild entities from query cursors. A column's position is fixed
 * in four places that must change together: its Properties ordinal, its place in CREATE TABLE, its
 * bind index (ordinal plus one) and its cursor offset. Package state and event type pass through
 * the two converter fields as text, dates are stored as epoch milliseconds, and the processed flag
 * is stored as 1 or 0.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.converters.PackageEventTypeConverter;
import com.amazon.helix.domain.converters.PackageStateConverter;
import com.amazon.helix.domain.entities.PackageHistoryEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PACKAGE_HISTORY".
 */
public class PackageHistoryEventDao extends AbstractDao<PackageHistoryEvent, Long> {

    /**
     * Matches the literal table name that createTable and dropTable spell out in their SQL, so a
     * rename must touch all three.
     */
    public static final String TABLENAME = "PACKAGE_HISTORY";

    /**
     * Properties of entity PackageHistoryEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: readEntity uses it as the cursor offset and
         * bindValues uses it plus one as the bind index. Only Id is flagged as the primary key,
         * and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageId = new Property(1, String.class, "packageId", false, "PACKAGE_ID");
        /**
         * Declared as String because the column holds the converter's text, not the PackageState
         * object the entity carries; the same applies to PackageEventType below.
         */
        public final static Property PackageState = new Property(2, String.class, "packageState", false, "PACKAGE_STATE");
        public final static Property PackageEventType = new Property(3, String.class, "packageEventType", false, "PACKAGE_EVENT_TYPE");
        public final static Property CustomerPickupCode = new Property(4, String.class, "customerPickupCode", false, "CUSTOMER_PICKUP_CODE");
        public final static Property CarrierPickupCode = new Property(5, String.class, "carrierPickupCode", false, "CARRIER_PICKUP_CODE");
        /**
         * Stored in an INTEGER column as milliseconds from Date.getTime, not as formatted text.
         */
        public final static Property EventTimeStamp = new Property(6, java.util.Date.class, "eventTimeStamp", false, "EVENT_TIME_STAMP");
        public final static Property Processed = new Property(7, boolean.class, "processed", false, "PROCESSED");
    }


    /**
     * Used in both directions: bindValues turns entity values into column text, and readEntity
     * turns column text back into entity values.
     */
    private final PackageStateConverter packageStateConverter = new PackageStateConverter();
    private final PackageEventTypeConverter packageEventTypeConverter = new PackageEventTypeConverter();

    /**
     * Neither constructor keeps the session, and this DAO has no attachEntity override, so the
     * entities it loads are not given a session.
     */
    public PackageHistoryEventDao(DaoConfig config) {
        super(config);
    }
    
    public PackageHistoryEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is applied to the table and to all three indexes. With true, the method can
        // run against an existing schema without failing; with false, any table or index that
        // already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Besides _id, only PACKAGE_ID, PACKAGE_EVENT_TYPE and PROCESSED are NOT NULL, and these
        // are exactly the fields that bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"PACKAGE_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_ID\" TEXT NOT NULL ," + // 1: packageId
                "\"PACKAGE_STATE\" TEXT," + // 2: packageState
                "\"PACKAGE_EVENT_TYPE\" TEXT NOT NULL ," + // 3: packageEventType
                "\"CUSTOMER_PICKUP_CODE\" TEXT," + // 4: customerPickupCode
                "\"CARRIER_PICKUP_CODE\" TEXT," + // 5: carrierPickupCode
                "\"EVENT_TIME_STAMP\" INTEGER," + // 6: eventTimeStamp
                "\"PROCESSED\" INTEGER NOT NULL );"); // 7: processed
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PACKAGE_HISTORY_PACKAGE_ID" +
                " ON \"PACKAGE_HISTORY\" (\"PACKAGE_ID\" ASC);");
        // Each pickup code has its own non-unique index, so a filter on either code can use an
        // index and repeated codes are accepted.
        db.execSQL("CREATE INDEX " + constraint + "IDX_PACKAGE_HISTORY_CUSTOMER_PICKUP_CODE" +
                " ON \"PACKAGE_HISTORY\" (\"CUSTOMER_PICKUP_CODE\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PACKAGE_HISTORY_CARRIER_PICKUP_CODE" +
                " ON \"PACKAGE_HISTORY\" (\"CARRIER_PICKUP_CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes when it drops the table, so the three indexes need no
        // DROP INDEX.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACKAGE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PackageHistoryEvent entity) {
        // Resets every parameter to NULL, so a reused statement cannot keep an earlier entity's
        // value in a slot that this call skips because the field is null.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite picks the rowid through AUTOINCREMENT. For example,
        // the first insert into an empty table gets 1, which updateKeyAfterInsert then writes back
        // to the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPackageId());
 
        PackageState packageState = entity.getPackageState();
        if (packageState != null) {
            stmt.bindString(3, packageStateConverter.convertToDatabaseValue(packageState));
        }
        // Bound without a null check because PACKAGE_EVENT_TYPE is NOT NULL.
        stmt.bindString(4, packageEventTypeConverter.convertToDatabaseValue(entity.getPackageEventType()));
 
        String customerPickupCode = entity.getCustomerPickupCode();
        if (customerPickupCode != null) {
            stmt.bindString(5, customerPickupCode);
        }
 
        String carrierPickupCode = entity.getCarrierPickupCode();
        if (carrierPickupCode != null) {
            stmt.bindString(6, carrierPickupCode);
        }
 
        java.util.Date eventTimeStamp = entity.getEventTimeStamp();
        if (eventTimeStamp != null) {
            // A Date of 1500 ms is stored as 1500, and readEntity rebuilds it with new Date(1500).
            stmt.bindLong(7, eventTimeStamp.getTime());
        }
        // true is stored as 1 and false as 0; readEntity reads any nonzero value as true.
        stmt.bindLong(8, entity.getProcessed() ? 1L: 0L);
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for a plain Android
     * SQLiteStatement. Both must stay in step, or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PackageHistoryEvent entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPackageId());
 
        PackageState packageState = entity.getPackageState();
        if (packageState != null) {
            stmt.bindString(3, packageStateConverter.convertToDatabaseValue(packageState));
        }
        stmt.bindString(4, packageEventTypeConverter.convertToDatabaseValue(entity.getPackageEventType()));
 
        String customerPickupCode = entity.getCustomerPickupCode();
        if (customerPickupCode != null) {
            stmt.bindString(5, customerPickupCode);
        }
 
        String carrierPickupCode = entity.getCarrierPickupCode();
        if (carrierPickupCode != null) {
            stmt.bindString(6, carrierPickupCode);
        }
 
        java.util.Date eventTimeStamp = entity.getEventTimeStamp();
        if (eventTimeStamp != null) {
            stmt.bindLong(7, eventTimeStamp.getTime());
        }
        stmt.bindLong(8, entity.getProcessed() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset and returns null for SQL NULL, so a row that has not
        // been saved gives no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    @SuppressWarnings("unchecked")
    public PackageHistoryEvent readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 3, _id is
        // read from column 3 and PROCESSED from column 10. PACKAGE_ID, PACKAGE_EVENT_TYPE and
        // PROCESSED are read without isNull checks because their columns are NOT NULL.
        PackageHistoryEvent entity = new PackageHistoryEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // packageId
            cursor.isNull(offset + 2) ? null : packageStateConverter.convertToEntityProperty(cursor.getString(offset + 2)), // packageState
            packageEventTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // packageEventType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customerPickupCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // carrierPickupCode
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // eventTimeStamp
            cursor.getShort(offset + 7) != 0 // processed
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PackageHistoryEvent entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field with the same null
        // rules as the constructing variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageId(cursor.getString(offset + 1));
        entity.setPackageState(cursor.isNull(offset + 2) ? null : packageStateConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setPackageEventType(packageEventTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setCustomerPickupCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCarrierPickupCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEventTimeStamp(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setProcessed(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PackageHistoryEvent entity, long rowId) {
        // rowId is the value SQLite assigned on insert; storing it in the entity is what lets
        // getKey find the row later.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PackageHistoryEvent entity) {
        // Returns null for a null entity, whereas hasKey calls getId directly and so needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PackageHistoryEvent entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities may be changed in place, which is
        // what the refreshing readEntity does.
        return true;
    }
    
}
