/*
 * Opens the database through greenDAO's DaoMaster.OpenHelper. On a version upgrade it applies the
 * supplied Migration objects in ascending version order, running only those above the old schema
 * version and at or below the new one.
 */
package com.amazon.helix.config.db;

import android.content.Context;

import com.amazon.helix.generated.dao.DaoMaster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lombok.NonNull;

import org.greenrobot.greendao.database.Database;

public class DatabaseUpgradeHelper extends DaoMaster.OpenHelper {
  /**
   * Holds the caller's own list rather than a copy, so the sort in onUpgrade reorders the caller's
   * list too.
   */
  private List<Migration> migrations = new ArrayList<>();

  public DatabaseUpgradeHelper(
      @NonNull Context context, @NonNull String databaseName, @NonNull List<Migration> migrations) {
    super(context, databaseName);
    if (context == null) {
      throw new IllegalArgumentException("context is null");
    }
    if (databaseName == null) {
      throw new IllegalArgumentException("name is null");
    }
    if (migrations == null) {
      throw new IllegalArgumentException("migrations is null");
    }

    this.migrations = migrations;
  }

  @Override
  public void onUpgrade(Database db, int oldVersion, int newVersion) {
    // sort incoming migrations in order to run them in order
    Collections.sort(
        migrations,
        new Comparator<Migration>() {
          @Override
          public int compare(Migration o1, Migration o2) {
            // A migration whose getVersion returns null makes this comparison throw
            // NullPointerException.
            return o1.getVersion().compareTo(o2.getVersion());
          }
        });

    for (Migration migration : migrations) {
      // only run migrations that are in the range [oldVersion+1, newVersion]
      if (oldVersion < migration.getVersion() && migration.getVersion() <= newVersion) {
        migration.runMigration(db);
      }
    }
  }
}
