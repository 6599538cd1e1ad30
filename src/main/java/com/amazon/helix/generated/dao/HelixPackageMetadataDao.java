/*
 * Maps HelixPackageMetadata objects to and from a subset of the PACKAGES columns through
 * greenDAO's AbstractDao. On insert or update, the base class calls one of the two bindValues
 * overloads, which write fields into statement parameters numbered ordinal + 1. On load, it calls
 * readKey and readEntity, which read columns at offset + ordinal. Both directions pass
 * PackageAttributes through one shared converter and store dates as epoch milliseconds. After an
 * insert, updateKeyAfterInsert writes the new row id back to the entity, and attachEntity hands
 * each attached entity the session this DAO was built with.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.PackageAttributes;
import com.amazon.helix.domain.converters.PackageAttributesConverter;
import com.amazon.helix.domain.entities.HelixPackageMetadata;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the metadata columns of table "PACKAGES", which HelixPackageDao creates: updating through
 * it leaves a package's state and in-store flag as they are. It creates no table of its own, so
 * DaoMaster.createAllTables and dropAllTables do not list it.
 */
public class HelixPackageMetadataDao extends AbstractDao<HelixPackageMetadata, Long> {

    /**
     * This DAO has no createTable to fix its own layout, so column names and positions here must
     * keep matching the PACKAGES table as HelixPackageDao defines it.
     */
    public static final String TABLENAME = "PACKAGES";

    /**
     * Properties of entity HelixPackageMetadata.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is also the cursor offset used in readEntity and one less than the bind
         * index used in bindValues, so all three must move together. Id is the only primary key
         * and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageId = new Property(1, String.class, "packageId", false, "PACKAGE_ID");
        /**
         * Declared as String, the stored type, not as PackageAttributes: the column holds the
         * converter's text, and query conditions built from this property work on that text.
         */
        public final static Property PackageAttributes = new Property(2, String.class, "packageAttributes", false, "PACKAGE_ATTRIBUTES");
        public final static Property CustomerName = new Property(3, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property CustomerPickupCode = new Property(4, String.class, "customerPickupCode", false, "CUSTOMER_PICKUP_CODE");
        public final static Property CarrierPickupCode = new Property(5, String.class, "carrierPickupCode", false, "CARRIER_PICKUP_CODE");
        public final static Property PickupCarrierId = new Property(6, String.class, "pickupCarrierId", false, "PICKUP_CARRIER_ID");
        public final static Property PickupCarrierName = new Property(7, String.class, "pickupCarrierName", false, "PICKUP_CARRIER_NAME");
        /**
         * Date properties are stored as INTEGER milliseconds since the epoch via Date.getTime. For
         * example, a Date 1500 ms after the epoch is written as 1500 and read back as new
         * Date(1500).
         */
        public final static Property PickupCarrierTimestamp = new Property(8, java.util.Date.class, "pickupCarrierTimestamp", false, "PICKUP_CARRIER_TIMESTAMP");
        public final static Property DropOffCarrierId = new Property(9, String.class, "dropOffCarrierId", false, "DROP_OFF_CARRIER_ID");
        public final static Property DropOffCarrierName = new Property(10, String.class, "dropOffCarrierName", false, "DROP_OFF_CARRIER_NAME");
        public final static Property DropOffTimestamp = new Property(11, java.util.Date.class, "dropOffTimestamp", false, "DROP_OFF_TIMESTAMP");
        public final static Property ExpectedDropOffTimestamp = new Property(12, java.util.Date.class, "expectedDropOffTimestamp", false, "EXPECTED_DROP_OFF_TIMESTAMP");
        public final static Property RecipientId = new Property(13, String.class, "recipientId", false, "RECIPIENT_ID");
        /**
         * Bound with bindLong but read back with getInt, so stored values must fit in an int to
         * round-trip unchanged.
         */
        public final static Property Version = new Property(14, Integer.class, "version", false, "VERSION");
        public final static Property Context = new Property(15, String.class, "context", false, "CONTEXT");
    }


    /**
     * One converter instance per DAO, used for writing (convertToDatabaseValue) and reading
     * (convertToEntityProperty). Null attributes never reach it, because both directions test for
     * null first.
     */
    private final PackageAttributesConverter packageAttributesConverter = new PackageAttributesConverter();

    /**
     * Stays null when the one-argument constructor is used; attachEntity passes it on to each
     * entity as it is.
     */
    private DaoSession daoSession;


    public HelixPackageMetadataDao(DaoConfig config) {
        super(config);
    }
    
    public HelixPackageMetadataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Overload for greenDAO's Database statement abstraction. The SQLiteStatement overload below
     * must stay identical in indexes and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HelixPackageMetadata entity) {
        // Clearing first means a field skipped below for being null goes in as SQL NULL, not as a
        // value still bound from an earlier use of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL. After an insert, updateKeyAfterInsert takes the id
        // from the returned row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // packageId is the only column bound without a null check, so the entity must carry a
        // package id before it is inserted or updated. readEntity likewise reads it without an
        // isNull test.
        stmt.bindString(2, entity.getPackageId());
 
        PackageAttributes packageAttributes = entity.getPackageAttributes();
        if (packageAttributes != null) {
            // The converter turns the attributes object into the text stored in
            // PACKAGE_ATTRIBUTES; readEntity reverses this with convertToEntityProperty.
            stmt.bindString(3, packageAttributesConverter.convertToDatabaseValue(packageAttributes));
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(4, customerName);
        }
 
        String customerPickupCode = entity.getCustomerPickupCode();
        if (customerPickupCode != null) {
            stmt.bindString(5, customerPickupCode);
        }
 
        String carrierPickupCode = entity.getCarrierPickupCode();
        if (carrierPickupCode != null) {
            stmt.bindString(6, carrierPickupCode);
        }
 
        String pickupCarrierId = entity.getPickupCarrierId();
        if (pickupCarrierId != null) {
            stmt.bindString(7, pickupCarrierId);
        }
 
        String pickupCarrierName = entity.getPickupCarrierName();
        if (pickupCarrierName != null) {
            stmt.bindString(8, pickupCarrierName);
        }
 
        java.util.Date pickupCarrierTimestamp = entity.getPickupCarrierTimestamp();
        if (pickupCarrierTimestamp != null) {
            // Stored as epoch milliseconds; readEntity rebuilds the Date with new Date(long).
            stmt.bindLong(9, pickupCarrierTimestamp.getTime());
        }
 
        String dropOffCarrierId = entity.getDropOffCarrierId();
        if (dropOffCarrierId != null) {
            stmt.bindString(10, dropOffCarrierId);
        }
 
        String dropOffCarrierName = entity.getDropOffCarrierName();
        if (dropOffCarrierName != null) {
            stmt.bindString(11, dropOffCarrierName);
        }
 
        java.util.Date dropOffTimestamp = entity.getDropOffTimestamp();
        if (dropOffTimestamp != null) {
            stmt.bindLong(12, dropOffTimestamp.getTime());
        }
 
        java.util.Date expectedDropOffTimestamp = entity.getExpectedDropOffTimestamp();
        if (expectedDropOffTimestamp != null) {
            stmt.bindLong(13, expectedDropOffTimestamp.getTime());
        }
 
        String recipientId = entity.getRecipientId();
        if (recipientId != null) {
            stmt.bindString(14, recipientId);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            // The Integer is unboxed and widened to long for binding.
            stmt.bindLong(15, version);
        }
 
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(16, context);
        }
    }

    /**
     * Same bindings as the overload above, used when the base class works with a raw Android
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HelixPackageMetadata entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Same non-null requirement on packageId as in the other overload.
        stmt.bindString(2, entity.getPackageId());
 
        PackageAttributes packageAttributes = entity.getPackageAttributes();
        if (packageAttributes != null) {
            stmt.bindString(3, packageAttributesConverter.convertToDatabaseValue(packageAttributes));
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(4, customerName);
        }
 
        String customerPickupCode = entity.getCustomerPickupCode();
        if (customerPickupCode != null) {
            stmt.bindString(5, customerPickupCode);
        }
 
        String carrierPickupCode = entity.getCarrierPickupCode();
        if (carrierPickupCode != null) {
            stmt.bindString(6, carrierPickupCode);
        }
 
        String pickupCarrierId = entity.getPickupCarrierId();
        if (pickupCarrierId != null) {
            stmt.bindString(7, pickupCarrierId);
        }
 
        String pickupCarrierName = entity.getPickupCarrierName();
        if (pickupCarrierName != null) {
            stmt.bindString(8, pickupCarrierName);
        }
 
        java.util.Date pickupCarrierTimestamp = entity.getPickupCarrierTimestamp();
        if (pickupCarrierTimestamp != null) {
            stmt.bindLong(9, pickupCarrierTimestamp.getTime());
        }
 
        String dropOffCarrierId = entity.getDropOffCarrierId();
        if (dropOffCarrierId != null) {
            stmt.bindString(10, dropOffCarrierId);
        }
 
        String dropOffCarrierName = entity.getDropOffCarrierName();
        if (dropOffCarrierName != null) {
            stmt.bindString(11, dropOffCarrierName);
        }
 
        java.util.Date dropOffTimestamp = entity.getDropOffTimestamp();
        if (dropOffTimestamp != null) {
            stmt.bindLong(12, dropOffTimestamp.getTime());
        }
 
        java.util.Date expectedDropOffTimestamp = entity.getExpectedDropOffTimestamp();
        if (expectedDropOffTimestamp != null) {
            stmt.bindLong(13, expectedDropOffTimestamp.getTime());
        }
 
        String recipientId = entity.getRecipientId();
        if (recipientId != null) {
            stmt.bindString(14, recipientId);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(15, version);
        }
 
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(16, context);
        }
    }

    @Override
    protected final void attachEntity(HelixPackageMetadata entity) {
        // The base class attach step runs first. The entity then gets this DAO's session, which is
        // null if the DAO was built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0. A NULL _id reads as null, not as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HelixPackageMetadata readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal in Properties order and passed to the constructor
        // in that same order. For example, with offset 16, packageId comes from column 17 and
        // context from column 31. Each nullable column is tested with isNull first, so SQL NULL
        // becomes Java null before getLong, getInt, a converter or a Date constructor sees it.
        HelixPackageMetadata entity = new HelixPackageMetadata( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // packageId
            cursor.isNull(offset + 2) ? null : packageAttributesConverter.convertToEntityProperty(cursor.getString(offset + 2)), // packageAttributes
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customerName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customerPickupCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // carrierPickupCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pickupCarrierId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pickupCarrierName
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // pickupCarrierTimestamp
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dropOffCarrierId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dropOffCarrierName
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // dropOffTimestamp
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // expectedDropOffTimestamp
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // recipientId
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // version
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // context
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HelixPackageMetadata entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor-based readEntity above; the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read without isNull, matching the unconditional bind of packageId.
        entity.setPackageId(cursor.getString(offset + 1));
        entity.setPackageAttributes(cursor.isNull(offset + 2) ? null : packageAttributesConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setCustomerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomerPickupCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCarrierPickupCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPickupCarrierId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPickupCarrierName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPickupCarrierTimestamp(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setDropOffCarrierId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDropOffCarrierName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDropOffTimestamp(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setExpectedDropOffTimestamp(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setRecipientId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVersion(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setContext(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HelixPackageMetadata entity, long rowId) {
        // The SQLite row id of the inserted row becomes the entity's id, so an entity inserted
        // with a null id holds its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HelixPackageMetadata entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HelixPackageMetadata entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write the new key back through updateKeyAfterInsert
        // after an insert.
        return true;
    }
    
}
