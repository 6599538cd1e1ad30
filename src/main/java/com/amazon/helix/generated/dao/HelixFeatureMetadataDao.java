/*
 * Maps HelixFeatureMetadata to the FEATURE_METADATA SQLite table for greenDAO. createTable and
 * dropTable issue the DDL, bindValues fills an insert or update statement from an entity, and
 * readEntity and readKey turn a cursor row back into an entity. Several positions must stay in the
 * same column order: Properties ordinals 0 to 2, statement indexes 1 to 3, and cursor offsets
 * offset+0 to offset+2. featureName is stored as text through FeatureTypeConverter in a NOT NULL
 * column, and id is the autoincrement key written back after insert.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.HelixFeatureType;
import com.amazon.helix.domain.converters.FeatureTypeConverter;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FEATURE_METADATA".
 */
public class HelixFeatureMetadataDao extends AbstractDao<HelixFeatureMetadata, Long> {

    public static final String TABLENAME = "FEATURE_METADATA";

    /**
     * Properties of entity HelixFeatureMetadata.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id column, and the true flag marks it as the primary key that getKey
         * and readKey use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property is typed String because the column holds the converter's text, so query
         * conditions must compare against converted strings, not HelixFeatureType values.
         */
        public final static Property FeatureName = new Property(1, String.class, "featureName", false, "FEATURE_NAME");
        public final static Property Metadata = new Property(2, String.class, "metadata", false, "METADATA");
    }


    /**
     * One converter instance serves every bind and read in this DAO.
     */
    private final FeatureTypeConverter featureNameConverter = new FeatureTypeConverter();

    public HelixFeatureMetadataDao(DaoConfig config) {
        super(config);
    }
    
    public HelixFeatureMetadataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEATURE_METADATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FEATURE_NAME\" TEXT NOT NULL ," + // 1: featureName
                "\"METADATA\" TEXT);"); // 2: metadata
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEATURE_METADATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HelixFeatureMetadata entity) {
        // Clearing first matters because statements are reused. A null id or metadata that is
        // skipped below would otherwise keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving _id unbound inserts NULL, which lets SQLite assign the next autoincrement
            // id.
            stmt.bindLong(1, id);
        }
 
        // This value is bound with no null check, so for the NOT NULL FEATURE_NAME column the
        // converter must return non-null text.
        stmt.bindString(2, featureNameConverter.convertToDatabaseValue(entity.getFeatureName()));
 
        String metadata = entity.getMetadata();
        if (metadata != null) {
            stmt.bindString(3, metadata);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HelixFeatureMetadata entity) {
        // This overload fills a raw Android SQLiteStatement with the same indexes and null rules
        // as the DatabaseStatement version. The two must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindString(2, featureNameConverter.convertToDatabaseValue(entity.getFeatureName()));
 
        String metadata = entity.getMetadata();
        if (metadata != null) {
            stmt.bindString(3, metadata);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read. The offset lets the entity's columns start later in a wider
        // cursor row, for example after another table's columns in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HelixFeatureMetadata readEntity(Cursor cursor, int offset) {
        // Arguments go to the all-args constructor in field order: id, featureName, metadata.
        HelixFeatureMetadata entity = new HelixFeatureMetadata( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            featureNameConverter.convertToEntityProperty(cursor.getString(offset + 1)), // featureName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // metadata
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HelixFeatureMetadata entity, int offset) {
        // This overwrites every field of an existing instance in place, so unsaved changes on that
        // instance are replaced by the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFeatureName(featureNameConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setMetadata(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HelixFeatureMetadata entity, long rowId) {
        // SQLite's row id for an INTEGER PRIMARY KEY is the _id. Inserting with id null and
        // getting row 7 sets the entity's id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HelixFeatureMetadata entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HelixFeatureMetadata entity) {
        // A null id means the entity has not been inserted yet, since updateKeyAfterInsert is what
        // fills it in.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows rows to be updated in place through bindValues with the entity's
        // existing id.
        return true;
    }
    
}
