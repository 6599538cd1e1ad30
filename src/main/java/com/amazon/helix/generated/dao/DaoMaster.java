/*
 * Builds and versions the database schema. createAllTables and dropAllTables run each DAO's static
 * table statements, OpenHelper creates the tables when the database is new, and DevOpenHelper
 * handles a version change by dropping and recreating them. A DaoMaster registers DAO classes with
 * the base class, which keeps a DaoConfig per class in daoConfigMap. newSession passes that map to
 * a DaoSession, where the DAO instances are made. A new DAO has to be added to table creation,
 * table dropping, the registrations here and the fields of DaoSession.
 */
package com.amazon.helix.generated.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 16): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; raising it makes existing databases go
     * through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 16;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call issues one CREATE TABLE; with ifNotExists false, a table that already exists
        // makes its statement fail.
        AlertDao.createTable(db, ifNotExists);
        HelixPackageDao.createTable(db, ifNotExists);
        HelixReturnContainerDao.createTable(db, ifNotExists);
        TaskHistoryEventDao.createTable(db, ifNotExists);
        HelixReturnItemDao.createTable(db, ifNotExists);
        TaskDao.createTable(db, ifNotExists);
        HelixFeatureMetadataDao.createTable(db, ifNotExists);
        PackageIdentifierDao.createTable(db, ifNotExists);
        HelixReturnPackageDao.createTable(db, ifNotExists);
        AccessPointDao.createTable(db, ifNotExists);
        PackageHistoryEventDao.createTable(db, ifNotExists);
        ReturnHistoryEventDao.createTable(db, ifNotExists);
        PackageLocationHistoryEventDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Dropping with ifExists true lets every drop run even when some tables were never
        // created.
        AlertDao.dropTable(db, ifExists);
        HelixPackageDao.dropTable(db, ifExists);
        HelixReturnContainerDao.dropTable(db, ifExists);
        TaskHistoryEventDao.dropTable(db, ifExists);
        HelixReturnItemDao.dropTable(db, ifExists);
        TaskDao.dropTable(db, ifExists);
        HelixFeatureMetadataDao.dropTable(db, ifExists);
        PackageIdentifierDao.dropTable(db, ifExists);
        HelixReturnPackageDao.dropTable(db, ifExists);
        AccessPointDao.dropTable(db, ifExists);
        PackageHistoryEventDao.dropTable(db, ifExists);
        ReturnHistoryEventDao.dropTable(db, ifExists);
        PackageLocationHistoryEventDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because onUpgrade is left to subclasses; this class only supplies the schema
     * version and first-time creation.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs for a newly created database, where none of the
            // tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // All stored rows are lost: every table is dropped and then recreated empty through
            // onCreate, whatever the two version numbers are.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database runs onCreate or onUpgrade as needed, before the DaoMaster
        // reads any configs.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface so that both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registration records a DaoConfig for the class in daoConfigMap. DaoSession looks
        // configs up by class, so the lookup for a DAO class not registered here returns null.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AlertDao.class);
        registerDaoClass(HelixPackageDao.class);
        registerDaoClass(HelixReturnContainerDao.class);
        registerDaoClass(HelixPackageMetadataDao.class);
        registerDaoClass(TaskHistoryEventDao.class);
        registerDaoClass(HelixReturnItemDao.class);
        registerDaoClass(TaskDao.class);
        registerDaoClass(HelixFeatureMetadataDao.class);
        registerDaoClass(PackageIdentifierDao.class);
        registerDaoClass(HelixReturnPackageDao.class);
        registerDaoClass(AccessPointDao.class);
        registerDaoClass(PackageHistoryEventDao.class);
        registerDaoClass(ReturnHistoryEventDao.class);
        registerDaoClass(PackageLocationHistoryEventDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope makes the returned session cache loaded entities by key, so loading the
        // same key twice in it yields the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
