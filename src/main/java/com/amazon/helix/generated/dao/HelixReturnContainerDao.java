/*
 * Maps HelixReturnContainer objects to rows of the RETURN_CONTAINER SQLite table through
 * greenDAO's AbstractDao, keyed by the text column CONTAINER_ID. On write, bindValues copies each
 * field into a prepared statement at the 1-based position ordinal + 1. The package state, the
 * dimension and two string lists are turned into TEXT by the converter fields. On read, readEntity
 * reverses this from a cursor, starting at a column offset the caller gives. The Properties
 * ordinals, the column order in createTable, the bind positions and the cursor offsets must stay
 * aligned, so adding or reordering a column means changing all four together.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.converters.DimensionConverter;
import com.amazon.helix.domain.converters.ListConverter;
import com.amazon.helix.domain.converters.ReturnContainerStateConverter;
import com.amazon.helix.domain.entities.HelixReturnContainer;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String type argument is the key type; keys come from containerId, not from SQLite's numeric
 * rowid.
 */
public class HelixReturnContainerDao extends AbstractDao<HelixReturnContainer, String> {

    /**
     * createTable and dropTable repeat this name as a quoted literal, so a rename has to touch all
     * three places.
     */
    public static final String TABLENAME = "RETURN_CONTAINER";

    /**
     * Properties of entity HelixReturnContainer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key. Ordinals double as positions:
         * CONTAINER_ID is read at offset + 0 and bound at index 1.
         */
        public final static Property ContainerId = new Property(0, String.class, "containerId", true, "CONTAINER_ID");
        public final static Property ContainerLabel = new Property(1, String.class, "containerLabel", false, "CONTAINER_LABEL");
        /**
         * This is declared as String because the column holds text; the entity's state value
         * passes through packageStateConverter in both directions.
         */
        public final static Property PackageState = new Property(2, String.class, "packageState", false, "PACKAGE_STATE");
        public final static Property TrackingId = new Property(3, String.class, "trackingId", false, "TRACKING_ID");
        public final static Property EncryptedShipmentId = new Property(4, String.class, "encryptedShipmentId", false, "ENCRYPTED_SHIPMENT_ID");
        public final static Property CarrierId = new Property(5, String.class, "carrierId", false, "CARRIER_ID");
        public final static Property LastUpdatedSourceTimestamp = new Property(6, String.class, "lastUpdatedSourceTimestamp", false, "LAST_UPDATED_SOURCE_TIMESTAMP");
        /**
         * The entity's List<String> is stored as one TEXT value produced by polybagIdsConverter.
         */
        public final static Property PolybagIds = new Property(7, String.class, "polybagIds", false, "POLYBAG_IDS");
        public final static Property Dimension = new Property(8, String.class, "dimension", false, "DIMENSION");
        public final static Property StormPackageId = new Property(9, String.class, "stormPackageId", false, "STORM_PACKAGE_ID");
        public final static Property HazmatLabels = new Property(10, String.class, "hazmatLabels", false, "HAZMAT_LABELS");
    }

    /**
     * Each converter is created once per DAO and reused for every row that is bound or read.
     */
    private final ReturnContainerStateConverter packageStateConverter = new ReturnContainerStateConverter();
    private final ListConverter polybagIdsConverter = new ListConverter();
    private final DimensionConverter dimensionConverter = new DimensionConverter();
    /**
     * This is a separate ListConverter instance from polybagIdsConverter, though both turn a
     * List<String> into one TEXT column.
     */
    private final ListConverter hazmatLabelsConverter = new ListConverter();

    /**
     * This stays null when the single-argument constructor is used, and attachEntity then hands
     * that null to each entity.
     */
    private DaoSession daoSession;


    public HelixReturnContainerDao(DaoConfig config) {
        super(config);
    }
    
    public HelixReturnContainerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so rerunning it
        // on an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PACKAGE_STATE and DIMENSION are NOT NULL, which is why bindValues and readEntity handle
        // them without null checks. The other non-key columns are bound only when present and are
        // read back as null when they hold SQL NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RETURN_CONTAINER\" (" +
                "\"CONTAINER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: containerId
                "\"CONTAINER_LABEL\" TEXT," + // 1: containerLabel
                "\"PACKAGE_STATE\" TEXT NOT NULL ," + // 2: packageState
                "\"TRACKING_ID\" TEXT," + // 3: trackingId
                "\"ENCRYPTED_SHIPMENT_ID\" TEXT," + // 4: encryptedShipmentId
                "\"CARRIER_ID\" TEXT," + // 5: carrierId
                "\"LAST_UPDATED_SOURCE_TIMESTAMP\" TEXT," + // 6: lastUpdatedSourceTimestamp
                "\"POLYBAG_IDS\" TEXT," + // 7: polybagIds
                "\"DIMENSION\" TEXT NOT NULL ," + // 8: dimension
                "\"STORM_PACKAGE_ID\" TEXT," + // 9: stormPackageId
                "\"HAZMAT_LABELS\" TEXT);"); // 10: hazmatLabels
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error through
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RETURN_CONTAINER\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for one entity. The SQLiteStatement overload below does
     * the same work, so both bodies must be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HelixReturnContainer entity) {
        // Statements are reused across entities, so clearing first makes every skipped null field
        // bind as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();
    
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(1, containerId);
        }
    
        String containerLabel = entity.getContainerLabel();
        if (containerLabel != null) {
            stmt.bindString(2, containerLabel);
        }
    
        // This is bound unconditionally because the column is NOT NULL. The converter must return
        // non-null text, since bindString rejects null.
        stmt.bindString(3, packageStateConverter.convertToDatabaseValue(entity.getPackageState()));
    
        String trackingId = entity.getTrackingId();
        if (trackingId != null) {
            stmt.bindString(4, trackingId);
        }
    
        String encryptedShipmentId = entity.getEncryptedShipmentId();
        if (encryptedShipmentId != null) {
            stmt.bindString(5, encryptedShipmentId);
        }
    
        String carrierId = entity.getCarrierId();
        if (carrierId != null) {
            stmt.bindString(6, carrierId);
        }
    
        String lastUpdatedSourceTimestamp = entity.getLastUpdatedSourceTimestamp();
        if (lastUpdatedSourceTimestamp != null) {
            stmt.bindString(7, lastUpdatedSourceTimestamp);
        }
    
        // A null list leaves column 8 as NULL. A non-null list, even an empty one, is stored as
        // whatever text the converter produces.
        List<String> polybagIds = entity.getPolybagIds();
        if (polybagIds != null) {
            stmt.bindString(8, polybagIdsConverter.convertToDatabaseValue(polybagIds));
        }
    
        // Like PACKAGE_STATE, this is bound unconditionally, here for the NOT NULL DIMENSION
        // column at index 9.
        stmt.bindString(9, dimensionConverter.convertToDatabaseValue(entity.getDimension()));
    
        String stormPackageId = entity.getStormPackageId();
        if (stormPackageId != null) {
            stmt.bindString(10, stormPackageId);
        }
    
        List<String> hazmatLabels = entity.getHazmatLabels();
        if (hazmatLabels != null) {
            stmt.bindString(11, hazmatLabelsConverter.convertToDatabaseValue(hazmatLabels));
        }
    }

    /**
     * This overload is for plain Android SQLite statements, with the same positions and null rules
     * as the DatabaseStatement version.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HelixReturnContainer entity) {
        stmt.clearBindings();
    
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(1, containerId);
        }
    
        String containerLabel = entity.getContainerLabel();
        if (containerLabel != null) {
            stmt.bindString(2, containerLabel);
        }
    
        stmt.bindString(3, packageStateConverter.convertToDatabaseValue(entity.getPackageState()));
    
        String trackingId = entity.getTrackingId();
        if (trackingId != null) {
            stmt.bindString(4, trackingId);
        }
    
        String encryptedShipmentId = entity.getEncryptedShipmentId();
        if (encryptedShipmentId != null) {
            stmt.bindString(5, encryptedShipmentId);
        }
    
        String carrierId = entity.getCarrierId();
        if (carrierId != null) {
            stmt.bindString(6, carrierId);
        }
    
        String lastUpdatedSourceTimestamp = entity.getLastUpdatedSourceTimestamp();
        if (lastUpdatedSourceTimestamp != null) {
            stmt.bindString(7, lastUpdatedSourceTimestamp);
        }
    
        List<String> polybagIds = entity.getPolybagIds();
        if (polybagIds != null) {
            stmt.bindString(8, polybagIdsConverter.convertToDatabaseValue(polybagIds));
        }
    
        stmt.bindString(9, dimensionConverter.convertToDatabaseValue(entity.getDimension()));
    
        String stormPackageId = entity.getStormPackageId();
        if (stormPackageId != null) {
            stmt.bindString(10, stormPackageId);
        }
    
        List<String> hazmatLabels = entity.getHazmatLabels();
        if (hazmatLabels != null) {
            stmt.bindString(11, hazmatLabelsConverter.convertToDatabaseValue(hazmatLabels));
        }
    }

    /**
     * Runs the base attach step, then stores this DAO's session on the entity through
     * __setDaoSession.
     */
    @Override
    protected final void attachEntity(HelixReturnContainer entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Returns the key column at offset + 0, or null when that column is SQL NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from one row. The offset is the index of this entity's first column, so
     * the method still works when its columns do not start at 0. For example, with offset 4,
     * containerId comes from column 4 and hazmatLabels from column 14.
     */
    @Override
    public HelixReturnContainer readEntity(Cursor cursor, int offset) {
        HelixReturnContainer entity = new HelixReturnContainer(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // containerId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // containerLabel
            packageStateConverter.convertToEntityProperty(cursor.getString(offset + 2)), // packageState
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // trackingId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // encryptedShipmentId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // carrierId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastUpdatedSourceTimestamp
            cursor.isNull(offset + 7) ? null : polybagIdsConverter.convertToEntityProperty(cursor.getString(offset + 7)), // polybagIds
            dimensionConverter.convertToEntityProperty(cursor.getString(offset + 8)), // dimension
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // stormPackageId
            cursor.isNull(offset + 10) ? null : hazmatLabelsConverter.convertToEntityProperty(cursor.getString(offset + 10)) // hazmatLabels
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place, using the same offsets and null
     * handling as the constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, HelixReturnContainer entity, int offset) {
        entity.setContainerId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContainerLabel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // There is no isNull check because the column is NOT NULL, so the stored text goes
        // straight to the converter.
        entity.setPackageState(packageStateConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setTrackingId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEncryptedShipmentId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCarrierId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastUpdatedSourceTimestamp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPolybagIds(cursor.isNull(offset + 7) ? null : polybagIdsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setDimension(dimensionConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setStormPackageId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHazmatLabels(cursor.isNull(offset + 10) ? null : hazmatLabelsConverter.convertToEntityProperty(cursor.getString(offset + 10)));
     }
    
    /**
     * The key is the entity's own containerId, so the numeric rowId SQLite assigns plays no part
     * in it.
     */
    @Override
    protected final String updateKeyAfterInsert(HelixReturnContainer entity, long rowId) {
        return entity.getContainerId();
    }
    
    /**
     * A null entity yields a null key here instead of throwing.
     */
    @Override
    public String getKey(HelixReturnContainer entity) {
        if(entity != null) {
            return entity.getContainerId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so a null entity throws. Otherwise it
     * returns true only when containerId is set.
     */
    @Override
    public boolean hasKey(HelixReturnContainer entity) {
        return entity.getContainerId() != null;
    }

    /**
     * Returning true lets the base class call updateKeyAfterInsert after each insert and attach
     * the entity under the returned key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
