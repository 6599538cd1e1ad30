/*
 * Writes a version-15 database by hand, then reopens it through DatabaseUpgradeHelper with
 * GreenDaoMigration as its only migration, and reads the upgraded rows back through a new DAO
 * session. The old tables are created first: PACKAGES by raw SQL, because its old shape lacks
 * columns, and the others from the current DAOs. Setting the version to 15 and closing the file
 * before reopening it is what makes the helper run the upgrade.
 */
package com.amazon.helix.config.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.amazon.helix.domain.IdentifierType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.entities.AccessPoint;
import com.amazon.helix.domain.entities.Alert;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.generated.dao.AccessPointDao;
import com.amazon.helix.generated.dao.AlertDao;
import com.amazon.helix.generated.dao.DaoMaster;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.PackageIdentifierDao;
import com.amazon.helix.generated.dao.TaskDao;

import java.util.Collections;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Opening a schema-15 database runs GreenDaoMigration, which keeps the rows of the tables it lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GreenDaoMigrationTest {

    @Test
    public void upgradeKeepsPackagesIdentifiersAlertsAndAccessPointButNotTasks() {
        Context context = RuntimeEnvironment.getApplication();
        // The helper below opens the database by this same name, so both sides work on one file.
        SQLiteDatabase old = context.openOrCreateDatabase("STORE_PKG_DB", Context.MODE_PRIVATE, null);
        // Wraps the raw database so the generated createTable methods and DaoMaster can write to
        // it.
        StandardDatabase oldDb = new StandardDatabase(old);
        // Version 15's package table, without the later CONTEXT and VERSION columns.
        old.execSQL("CREATE TABLE \"PACKAGES\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"PACKAGE_ID\" TEXT NOT NULL ,\"PACKAGE_STATE\" TEXT,\"IN_STORE\" INTEGER NOT NULL )");
        old.execSQL("INSERT INTO PACKAGES (PACKAGE_ID, PACKAGE_STATE, IN_STORE) VALUES (?, ?, ?)",
                new Object[] {"P1", "IN_STORE", 1});
        // false means the statements have no IF NOT EXISTS, which is fine because the file is new.
        PackageIdentifierDao.createTable(oldDb, false);
        AlertDao.createTable(oldDb, false);
        AccessPointDao.createTable(oldDb, false);
        TaskDao.createTable(oldDb, false);
        DaoSession oldSession = new DaoMaster(oldDb).newSession();
        // A null id lets the key be assigned; 1L links the identifier to the PACKAGES row, which
        // got _id 1 as the first autoincrement row.
        oldSession.getPackageIdentifierDao().insert(new PackageIdentifier(null, 1L, "TBA1", IdentifierType.TRACKING_ID));
        // The alert's name is its key, as the load by that string below shows; 5L is the
        // last-updated time checked after the upgrade.
        oldSession.getAlertDao().insert(new Alert("PendingScanByStoreAssociate", true, 5L, null, 1L, false));
        oldSession.getAccessPointDao().insert(new AccessPoint("AP1"));
        Task task = new Task();
        task.setTaskType(TaskType.SURVEY);
        task.setTaskState(TaskState.UNASSIGNED);
        oldSession.getTaskDao().insert(task);
        // Sets the database's user_version, so the next open sees 15 and upgrades it to the
        // current schema, 16 per the last check.
        old.setVersion(15);
        old.close();

        // getWritableDb() opens the file and runs the upgrade, so the session sees migrated
        // tables.
        DaoSession session = new DaoMaster(new DatabaseUpgradeHelper(context, "STORE_PKG_DB",
                Collections.<Migration>singletonList(new GreenDaoMigration())).getWritableDb()).newSession();

        HelixPackage pkg = session.getHelixPackageDao().loadAll().get(0);
        assertEquals("P1", pkg.getPackageId());
        assertEquals(PackageState.IN_STORE, pkg.getPackageState());
        assertTrue(pkg.getInStore());
        // VERSION did not exist in the old table, so the migrated row holds null there.
        assertNull(pkg.getVersion());
        assertEquals("TBA1", pkg.getIdentifiers().get(0).getIdentifier());
        assertEquals(Long.valueOf(5L), session.getAlertDao().load("PendingScanByStoreAssociate").getLastUpdatedTime());
        assertEquals("AP1", session.getAccessPointDao().loadAll().get(0).getAccessPointId());
        // The task table is not among the ones the migration keeps, so the surveyed task is gone.
        assertTrue(session.getTaskDao().loadAll().isEmpty());
        assertEquals(16, ((SQLiteDatabase) session.getDatabase().getRawDatabase()).getVersion());
    }
}
