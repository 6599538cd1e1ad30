/*
 * Maps PackageIdentifier objects to the PACKAGE_IDENTIFIER table and serves a to-many lookup of
 * identifier rows by PACKAGE_DB_ID. _queryHelixPackage_Identifiers builds that lookup query once,
 * then gives each calling thread its own copy with the id filled in. The session passed to the
 * two-argument constructor is kept, and attachEntity hands it to each entity the base class
 * attaches. Identifier types pass through the converter as text, while the id, owning id and
 * identifier string are bound and read directly.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.IdentifierType;
import com.amazon.helix.domain.converters.IdentifierTypeConverter;
import com.amazon.helix.domain.entities.PackageIdentifier;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "PACKAGE_IDENTIFIER".
 */
public class PackageIdentifierDao extends AbstractDao<PackageIdentifier, Long> {

    public static final String TABLENAME = "PACKAGE_IDENTIFIER";

    /**
     * Properties of entity PackageIdentifier.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset in readEntity, and the ordinal plus one is the bind
         * index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Holds the id of the owning row; it is NOT NULL, and createTable builds no index on it.
         */
        public final static Property PackageDbId = new Property(1, Long.class, "packageDbId", false, "PACKAGE_DB_ID");
        public final static Property Identifier = new Property(2, String.class, "identifier", false, "IDENTIFIER");
        public final static Property IdentifierType = new Property(3, String.class, "identifierType", false, "IDENTIFIER_TYPE");
    }


    /**
     * Converts IdentifierType values to and from the text stored in IDENTIFIER_TYPE.
     */
    private final IdentifierTypeConverter identifierTypeConverter = new IdentifierTypeConverter();

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null on.
     */
    private DaoSession daoSession;

    /**
     * Built on the first lookup and then reused by every later call, with creation guarded by
     * synchronized(this).
     */
    private Query<PackageIdentifier> helixPackage_IdentifiersQuery;

    public PackageIdentifierDao(DaoConfig config) {
        super(config);
    }
    
    public PackageIdentifierDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without the prefix, CREATE TABLE fails if the table already exists; no indexes are
        // created for this table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PACKAGE_DB_ID and IDENTIFIER are NOT NULL, and IDENTIFIER_TYPE is optional.
        db.execSQL("CREATE TABLE " + constraint + "\"PACKAGE_IDENTIFIER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_DB_ID\" INTEGER NOT NULL ," + // 1: packageDbId
                "\"IDENTIFIER\" TEXT NOT NULL ," + // 2: identifier
                "\"IDENTIFIER_TYPE\" TEXT);"); // 3: identifierType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACKAGE_IDENTIFIER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PackageIdentifier entity) {
        // Clearing first makes any field skipped below NULL instead of a previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without null checks because PACKAGE_DB_ID and IDENTIFIER are NOT NULL.
        stmt.bindLong(2, entity.getPackageDbId());
        stmt.bindString(3, entity.getIdentifier());
 
        IdentifierType identifierType = entity.getIdentifierType();
        if (identifierType != null) {
            // The converter is called only for a non-null type; otherwise parameter 4 stays NULL
            // after clearBindings.
            stmt.bindString(4, identifierTypeConverter.convertToDatabaseValue(identifierType));
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PackageIdentifier entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPackageDbId());
        stmt.bindString(3, entity.getIdentifier());
 
        IdentifierType identifierType = entity.getIdentifierType();
        if (identifierType != null) {
            stmt.bindString(4, identifierTypeConverter.convertToDatabaseValue(identifierType));
        }
    }

    @Override
    protected final void attachEntity(PackageIdentifier entity) {
        // The base class attaches the entity first, and then the stored session is handed to it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    @SuppressWarnings("unchecked")
    public PackageIdentifier readEntity(Cursor cursor, int offset) {
        // Uses the same offset scheme as the other readEntity: with offset 0, IDENTIFIER_TYPE is
        // column 3 and becomes null when the column is NULL.
        PackageIdentifier entity = new PackageIdentifier( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // packageDbId
            cursor.getString(offset + 2), // identifier
            cursor.isNull(offset + 3) ? null : identifierTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)) // identifierType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PackageIdentifier entity, int offset) {
        // Overwrites each field of an existing instance from the row, so it is refreshed rather
        // than replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageDbId(cursor.getLong(offset + 1));
        entity.setIdentifier(cursor.getString(offset + 2));
        entity.setIdentifierType(cursor.isNull(offset + 3) ? null : identifierTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PackageIdentifier entity, long rowId) {
        // Copies the new rowid into the entity so that getKey and hasKey see it as saved.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PackageIdentifier entity) {
        // Null-safe, unlike hasKey, which dereferences the entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PackageIdentifier entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "identifiers" to-many relationship of HelixPackage. */
    public List<PackageIdentifier> _queryHelixPackage_Identifiers(Long packageDbId) {
        // Locking ensures that only one thread builds the shared query when several call for the
        // first time together.
        synchronized (this) {
            if (helixPackage_IdentifiersQuery == null) {
                QueryBuilder<PackageIdentifier> queryBuilder = queryBuilder();
                // The null is a placeholder; each call fills in parameter 0, the query's only
                // parameter.
                queryBuilder.where(Properties.PackageDbId.eq(null));
                helixPackage_IdentifiersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own instance, so setting parameter 0 does
        // not race with other threads. For example, packageDbId 7 lists rows where PACKAGE_DB_ID =
        // 7, and the list is empty if there are none.
        Query<PackageIdentifier> query = helixPackage_IdentifiersQuery.forCurrentThread();
        query.setParameter(0, packageDbId);
        return query.list();
    }

}
