/*
 * Brings the schema to version 16 in three steps. It saves the five listed tables into temporary
 * copies, drops and recreates every table DaoMaster knows, then copies the saved rows back through
 * MigrationHelper.
 */
package com.amazon.helix.config.db;

import com.amazon.helix.generated.dao.AccessPointDao;
import com.amazon.helix.generated.dao.AlertDao;
import com.amazon.helix.generated.dao.DaoMaster;
import com.amazon.helix.generated.dao.HelixPackageDao;
import com.amazon.helix.generated.dao.PackageHistoryEventDao;
import com.amazon.helix.generated.dao.PackageIdentifierDao;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import timber.log.Timber;

/** Contains the database changes needed to upgrade to the latest schema. */
public class GreenDaoMigration implements Migration {

  @Override
  public Integer getVersion() {
    return 16;
  }

  @Override
  public void runMigration(Database database) {
    // Must come before the drop, since the temporary copies are the only place existing rows
    // survive it.
    MigrationHelper.generateTempTables(database, getDaoClasses());
    Timber.i(
        "Upgrading schema to %d by dropping all tables",
        16);
    // Passing true lets the drop skip tables the old schema lacks. Passing false on create issues
    // plain CREATE TABLE, which is fine since every table was just dropped.
    DaoMaster.dropAllTables(database, true);
    Timber.i("Creating tables for schema version %d", 16);
    DaoMaster.createAllTables(database, false);
    MigrationHelper.restoreData(database, getDaoClasses());
  }

  /**
   * The same list feeds both the save and the restore, so a DAO left out of it has its table
   * recreated empty.
   */
  private List<Class<? extends AbstractDao<?, ?>>> getDaoClasses() {
    return Arrays.asList(
        AccessPointDao.class,
        HelixPackageDao.class,
        PackageHistoryEventDao.class,
        PackageIdentifierDao.class,
        AlertDao.class);
  }
}
