/*
 * Maps HelixPackage to the 18-column PACKAGES table. packageAttributes and packageState go through
 * their converters, Date fields become epoch-millisecond integers and inStore becomes 0 or 1.
 * bindValues writes statement indexes 1 to 18 and readEntity reads cursor offsets offset+0 to
 * offset+17. Those positions, the Properties ordinals 0 to 17 and the CREATE TABLE column order
 * must all change together when a column is added. This DAO also keeps its DaoSession and passes
 * it to each entity in attachEntity.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.PackageAttributes;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.converters.PackageAttributesConverter;
import com.amazon.helix.domain.converters.PackageStateConverter;
import com.amazon.helix.domain.entities.HelixPackage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PACKAGES". The identifiers of a package are rows of PACKAGE_IDENTIFIER whose
 * PACKAGE_DB_ID is the package's _id (PackageIdentifierDao._queryHelixPackage_Identifiers).
 */
public class HelixPackageDao extends AbstractDao<HelixPackage, Long> {

    public static final String TABLENAME = "PACKAGES";

    /**
     * Properties of entity HelixPackage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageId = new Property(1, String.class, "packageId", false, "PACKAGE_ID");
        /**
         * The property is typed String although the entity field is PackageAttributes, because the
         * column stores the converter's text. Query conditions must use that converted text.
         */
        public final static Property PackageAttributes = new Property(2, String.class, "packageAttributes", false, "PACKAGE_ATTRIBUTES");
        /**
         * Like PACKAGE_ATTRIBUTES, this column holds PackageStateConverter text, so the property
         * is a String and queries compare against converted values.
         */
        public final static Property PackageState = new Property(3, String.class, "packageState", false, "PACKAGE_STATE");
        public final static Property Context = new Property(4, String.class, "context", false, "CONTEXT");
        /**
         * The boolean lives in an INTEGER NOT NULL column as 1 for true and 0 for false, so query
         * values must be 1 or 0.
         */
        public final static Property InStore = new Property(5, boolean.class, "inStore", false, "IN_STORE");
        public final static Property CustomerName = new Property(6, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property CustomerPickupCode = new Property(7, String.class, "customerPickupCode", false, "CUSTOMER_PICKUP_CODE");
        public final static Property CarrierPickupCode = new Property(8, String.class, "carrierPickupCode", false, "CARRIER_PICKUP_CODE");
        public final static Property PickupCarrierId = new Property(9, String.class, "pickupCarrierId", false, "PICKUP_CARRIER_ID");
        public final static Property PickupCarrierName = new Property(10, String.class, "pickupCarrierName", false, "PICKUP_CARRIER_NAME");
        /**
         * Date properties are stored as Date.getTime milliseconds, so query bounds on this column
         * compare as epoch millis.
         */
        public final static Property PickupCarrierTimestamp = new Property(11, java.util.Date.class, "pickupCarrierTimestamp", false, "PICKUP_CARRIER_TIMESTAMP");
        public final static Property DropOffCarrierId = new Property(12, String.class, "dropOffCarrierId", false, "DROP_OFF_CARRIER_ID");
        public final static Property DropOffCarrierName = new Property(13, String.class, "dropOffCarrierName", false, "DROP_OFF_CARRIER_NAME");
        public final static Property DropOffTimestamp = new Property(14, java.util.Date.class, "dropOffTimestamp", false, "DROP_OFF_TIMESTAMP");
        public final static Property ExpectedDropOffTimestamp = new Property(15, java.util.Date.class, "expectedDropOffTimestamp", false, "EXPECTED_DROP_OFF_TIMESTAMP");
        public final static Property RecipientId = new Property(16, String.class, "recipientId", false, "RECIPIENT_ID");
        /**
         * A NULL VERSION reads back as a null Integer, not 0.
         */
        public final static Property Version = new Property(17, Integer.class, "version", false, "VERSION");
    }


    /**
     * These converters are shared by both bindValues overloads and both readEntity methods.
     * Changing one converter's text format leaves rows already stored in the old format.
     */
    private final PackageAttributesConverter packageAttributesConverter = new PackageAttributesConverter();
    private final PackageStateConverter packageStateConverter = new PackageStateConverter();

    /**
     * This is null when the single-argument constructor is used, and in that case attachEntity
     * hands each entity a null session.
     */
    private DaoSession daoSession;


    public HelixPackageDao(DaoConfig config) {
        super(config);
    }
    
    public HelixPackageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The session is kept only so attachEntity can pass it to entities.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes createTable harmless on a database that already has PACKAGES.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PACKAGE_ID and IN_STORE are the only NOT NULL data columns, matching the two values
        // bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"PACKAGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_ID\" TEXT NOT NULL ," + // 1: packageId
                "\"PACKAGE_ATTRIBUTES\" TEXT," + // 2: packageAttributes
                "\"PACKAGE_STATE\" TEXT," + // 3: packageState
                "\"CONTEXT\" TEXT," + // 4: context
                "\"IN_STORE\" INTEGER NOT NULL ," + // 5: inStore
                "\"CUSTOMER_NAME\" TEXT," + // 6: customerName
                "\"CUSTOMER_PICKUP_CODE\" TEXT," + // 7: customerPickupCode
                "\"CARRIER_PICKUP_CODE\" TEXT," + // 8: carrierPickupCode
                "\"PICKUP_CARRIER_ID\" TEXT," + // 9: pickupCarrierId
                "\"PICKUP_CARRIER_NAME\" TEXT," + // 10: pickupCarrierName
                "\"PICKUP_CARRIER_TIMESTAMP\" INTEGER," + // 11: pickupCarrierTimestamp
                "\"DROP_OFF_CARRIER_ID\" TEXT," + // 12: dropOffCarrierId
                "\"DROP_OFF_CARRIER_NAME\" TEXT," + // 13: dropOffCarrierName
                "\"DROP_OFF_TIMESTAMP\" INTEGER," + // 14: dropOffTimestamp
                "\"EXPECTED_DROP_OFF_TIMESTAMP\" INTEGER," + // 15: expectedDropOffTimestamp
                "\"RECIPIENT_ID\" TEXT," + // 16: recipientId
                "\"VERSION\" INTEGER);"); // 17: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACKAGES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HelixPackage entity) {
        // Clearing matters because statements are reused. Every null field skipped below must end
        // up NULL instead of keeping the previous package's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound _id inserts NULL, letting SQLite assign the next autoincrement id.
            stmt.bindLong(1, id);
        }
 
        // packageId is bound with no null check, so it must be set before insert or update to
        // satisfy the NOT NULL column.
        stmt.bindString(2, entity.getPackageId());
 
        PackageAttributes packageAttributes = entity.getPackageAttributes();
        if (packageAttributes != null) {
            // The converter runs only for a non-null value. A null PackageAttributes leaves the
            // column NULL, and readEntity turns that back into null.
            stmt.bindString(3, packageAttributesConverter.convertToDatabaseValue(packageAttributes));
        }
 
        PackageState packageState = entity.getPackageState();
        if (packageState != null) {
            // A null packageState skips the converter and stores NULL, which readEntity maps back
            // to null.
            stmt.bindString(4, packageStateConverter.convertToDatabaseValue(packageState));
        }
 
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(5, context);
        }
 
        // This value is always bound: inStore true writes 1 and false writes 0.
        stmt.bindLong(6, entity.getInStore() ? 1L: 0L);
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(7, customerName);
        }
 
        String customerPickupCode = entity.getCustomerPickupCode();
        if (customerPickupCode != null) {
            stmt.bindString(8, customerPickupCode);
        }
 
        String carrierPickupCode = entity.getCarrierPickupCode();
        if (carrierPickupCode != null) {
            stmt.bindString(9, carrierPickupCode);
        }
 
        String pickupCarrierId = entity.getPickupCarrierId();
        if (pickupCarrierId != null) {
            stmt.bindString(10, pickupCarrierId);
        }
 
        String pickupCarrierName = entity.getPickupCarrierName();
        if (pickupCarrierName != null) {
            stmt.bindString(11, pickupCarrierName);
        }
 
        java.util.Date pickupCarrierTimestamp = entity.getPickupCarrierTimestamp();
        if (pickupCarrierTimestamp != null) {
            // The timestamp is stored as milliseconds from Date.getTime. A Date 1000 ms after the
            // epoch writes 1000, and readEntity rebuilds it with new Date(1000).
            stmt.bindLong(12, pickupCarrierTimestamp.getTime());
        }
 
        String dropOffCarrierId = entity.getDropOffCarrierId();
        if (dropOffCarrierId != null) {
            stmt.bindString(13, dropOffCarrierId);
        }
 
        String dropOffCarrierName = entity.getDropOffCarrierName();
        if (dropOffCarrierName != null) {
            stmt.bindString(14, dropOffCarrierName);
        }
 
        java.util.Date dropOffTimestamp = entity.getDropOffTimestamp();
        if (dropOffTimestamp != null) {
            stmt.bindLong(15, dropOffTimestamp.getTime());
        }
 
        java.util.Date expectedDropOffTimestamp = entity.getExpectedDropOffTimestamp();
        if (expectedDropOffTimestamp != null) {
            // A null expected time leaves the column NULL, so no date is invented on read.
            stmt.bindLong(16, expectedDropOffTimestamp.getTime());
        }
 
        String recipientId = entity.getRecipientId();
        if (recipientId != null) {
            stmt.bindString(17, recipientId);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            // The Integer is unboxed into bindLong. A null version leaves VERSION NULL.
            stmt.bindLong(18, version);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HelixPackage entity) {
        // This overload fills a raw Android SQLiteStatement with the same indexes, conversions and
        // null rules as the DatabaseStatement version. The two must be edited together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindString(2, entity.getPackageId());
 
        PackageAttributes packageAttributes = entity.getPackageAttributes();
        if (packageAttributes != null) {
            stmt.bindString(3, packageAttributesConverter.convertToDatabaseValue(packageAttributes));
        }
 
        PackageState packageState = entity.getPackageState();
        if (packageState != null) {
            stmt.bindString(4, packageStateConverter.convertToDatabaseValue(packageState));
        }
 
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(5, context);
        }
 
        // As in the other overload, inStore is always bound as 1 or 0 for the NOT NULL column.
        stmt.bindLong(6, entity.getInStore() ? 1L: 0L);
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(7, customerName);
        }
 
        String customerPickupCode = entity.getCustomerPickupCode();
        if (customerPickupCode != null) {
            stmt.bindString(8, customerPickupCode);
        }
 
        String carrierPickupCode = entity.getCarrierPickupCode();
        if (carrierPickupCode != null) {
            stmt.bindString(9, carrierPickupCode);
        }
 
        String pickupCarrierId = entity.getPickupCarrierId();
        if (pickupCarrierId != null) {
            stmt.bindString(10, pickupCarrierId);
        }
 
        String pickupCarrierName = entity.getPickupCarrierName();
        if (pickupCarrierName != null) {
            stmt.bindString(11, pickupCarrierName);
        }
 
        java.util.Date pickupCarrierTimestamp = entity.getPickupCarrierTimestamp();
        if (pickupCarrierTimestamp != null) {
            stmt.bindLong(12, pickupCarrierTimestamp.getTime());
        }
 
        String dropOffCarrierId = entity.getDropOffCarrierId();
        if (dropOffCarrierId != null) {
            stmt.bindString(13, dropOffCarrierId);
        }
 
        String dropOffCarrierName = entity.getDropOffCarrierName();
        if (dropOffCarrierName != null) {
            stmt.bindString(14, dropOffCarrierName);
        }
 
        java.util.Date dropOffTimestamp = entity.getDropOffTimestamp();
        if (dropOffTimestamp != null) {
            stmt.bindLong(15, dropOffTimestamp.getTime());
        }
 
        java.util.Date expectedDropOffTimestamp = entity.getExpectedDropOffTimestamp();
        if (expectedDropOffTimestamp != null) {
            stmt.bindLong(16, expectedDropOffTimestamp.getTime());
        }
 
        String recipientId = entity.getRecipientId();
        if (recipientId != null) {
            stmt.bindString(17, recipientId);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(18, version);
        }
    }

    @Override
    protected final void attachEntity(HelixPackage entity) {
        // After the base handling, the entity receives this DAO's session, which is null when the
        // single-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at offset+0 is read, so the key can be taken from a wider joined row
        // without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HelixPackage readEntity(Cursor cursor, int offset) {
        // Arguments follow the HelixPackage constructor's parameter order, which must match the
        // column order listed in Properties.
        HelixPackage entity = new HelixPackage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // packageId
            cursor.isNull(offset + 2) ? null : packageAttributesConverter.convertToEntityProperty(cursor.getString(offset + 2)), // packageAttributes
            cursor.isNull(offset + 3) ? null : packageStateConverter.convertToEntityProperty(cursor.getString(offset + 3)), // packageState
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // context
            cursor.getShort(offset + 5) != 0, // inStore
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // customerName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customerPickupCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // carrierPickupCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pickupCarrierId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pickupCarrierName
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // pickupCarrierTimestamp
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // dropOffCarrierId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // dropOffCarrierName
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // dropOffTimestamp
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // expectedDropOffTimestamp
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // recipientId
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // version
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HelixPackage entity, int offset) {
        // Every field of an existing instance is overwritten in place, so any unsaved change on
        // that instance is replaced by the stored row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageId(cursor.getString(offset + 1));
        entity.setPackageAttributes(cursor.isNull(offset + 2) ? null : packageAttributesConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setPackageState(cursor.isNull(offset + 3) ? null : packageStateConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setContext(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInStore(cursor.getShort(offset + 5) != 0);
        entity.setCustomerName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomerPickupCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCarrierPickupCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPickupCarrierId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPickupCarrierName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPickupCarrierTimestamp(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setDropOffCarrierId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDropOffCarrierName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDropOffTimestamp(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setExpectedDropOffTimestamp(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setRecipientId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVersion(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HelixPackage entity, long rowId) {
        // SQLite's row id for the INTEGER PRIMARY KEY is the _id. Inserting with id null and
        // receiving row 12 sets the entity's id to 12 and returns 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HelixPackage entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HelixPackage entity) {
        // A null id means the package has not been inserted yet, since only updateKeyAfterInsert
        // or readEntity fill it in.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows an existing row to be rewritten through bindValues using the
        // package's current id.
        return true;
    }
    
}
