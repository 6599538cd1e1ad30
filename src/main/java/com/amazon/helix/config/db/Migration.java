/*
 * Describes one schema step: the version it targets and the changes it applies.
 */
package com.amazon.helix.config.db;

import org.greenrobot.greendao.database.Database;

public interface Migration {
  public Integer getVersion();

  public void runMigration(Database database);
}
