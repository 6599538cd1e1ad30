/*
 * Preserves rows across a drop-and-recreate schema change through two calls that must bracket it.
 * generateTempTables copies each existing DAO table into a temporary NAME_TEMP table. After the
 * caller rebuilds the tables, restoreData copies back the columns the old and new layouts share,
 * fills new NOT NULL columns with defaults and drops the copies. A SQL failure on one table is
 * logged and the loop moves on.
 */
package com.amazon.helix.config.db;

import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import timber.log.Timber;

public class MigrationHelper {
  /**
   * Temporary tables are listed here rather than in the main master table, which is why
   * restoreData checks this one for the _TEMP copies.
   */
  private static final String SQLITE_TEMP_MASTER = "sqlite_temp_master";
  private static final String SQLITE_MASTER = "sqlite_master";

  private MigrationHelper() {} // private constructor

  public static void generateTempTables(
      Database db, List<Class<? extends AbstractDao<?, ?>>> daoClasses) {
    // Declared outside the try so the catch can log which temporary table failed.
    String tempTableName = null;
    for (int i = 0; i < daoClasses.size(); i++) {
      DaoConfig daoConfig = new DaoConfig(db, daoClasses.get(i));
      String tableName = daoConfig.tablename;
      // A table absent from the old database has nothing to save. restoreData then finds no copy
      // and leaves the new table empty.
      if (!isTableExists(db, false, tableName)) {
        Timber.d("【New Table】%s", tableName);
        continue;
      }

      try {
        tempTableName = daoConfig.tablename.concat("_TEMP");
        StringBuilder dropTableStringBuilder = new StringBuilder();

        // Removes any table already holding that name, so the CREATE below doesn't fail on a
        // clash.
        dropTableStringBuilder.append("DROP TABLE IF EXISTS ").append(tempTableName).append(';');
        db.execSQL(dropTableStringBuilder.toString());

        StringBuilder insertTableStringBuilder = new StringBuilder();
        // CREATE ... AS SELECT copies every row and column of the old table. Being temporary, the
        // copy lasts only as long as this connection.
        insertTableStringBuilder
            .append("CREATE TEMPORARY TABLE ")
            .append(tempTableName)
            .append(" AS SELECT * FROM ")
            .append(tableName)
            .append(';');
        db.execSQL(insertTableStringBuilder.toString());
        Timber.d(
            "【Table】%s\n ---Columns--> %s", tableName, MigrationHelper.getColumnsStr(daoConfig));
        Timber.d("【Generate temp table】%s", tempTableName);
      } catch (SQLException e) {
        Timber.e(e, "【Failed to generate temp table】%s", tempTableName);
      }
    }
  }

  /**
   * Returns true only when the master table has a row of type table with this name. A null
   * database, an empty name, no result row or a query exception all yield false, and the cursor is
   * closed on every path.
   */
  private static boolean isTableExists(Database db, boolean temp, String tableName) {
    boolean result = false;
    if (db == null || TextUtils.isEmpty(tableName)) {
      return false;
    }

    Cursor cursor = null;
    int count = 0;
    try {
      String dbName = temp ? SQLITE_TEMP_MASTER : SQLITE_MASTER;
      String sql = "SELECT COUNT(*) FROM " + dbName + " WHERE type = ? AND name = ?";
      cursor = db.rawQuery(sql, new String[] {"table", tableName});
      if (cursor == null || !cursor.moveToFirst()) {
        return false;
      }
      count = cursor.getInt(0);
    } catch (Exception e) {
      Timber.e(e, "Exception in executing raw query");
    } finally {
      if (cursor != null) cursor.close();
    }

    if (count > 0) {
      result = true;
    }
    return result;
  }

  private static String getColumnsStr(DaoConfig daoConfig) {
    if (daoConfig == null) {
      return "no columns";
    }
    StringBuilder builder = new StringBuilder();
    // Joins the columns with commas and then drops the trailing one, so ID, NAME gives "ID,NAME"
    // and an empty array gives "".
    for (int i = 0; i < daoConfig.allColumns.length; i++) {
      builder.append(daoConfig.allColumns[i]);
      builder.append(',');
    }
    if (builder.length() > 0) {
      builder.deleteCharAt(builder.length() - 1);
    }
    return builder.toString();
  }

  public static void restoreData(
      Database db, List<Class<? extends AbstractDao<?, ?>>> daoClasses) {
    for (int i = 0; i < daoClasses.size(); i++) {
      DaoConfig daoConfig = new DaoConfig(db, daoClasses.get(i));

      String tableName = daoConfig.tablename;
      String tempTableName = daoConfig.tablename.concat("_TEMP");
      // Only tables saved by generateTempTables have a copy, so newly added tables are skipped.
      if (!isTableExists(db, true, tempTableName)) {
        continue;
      }

      try {
        // get all columns from tempTable, take careful to use the columns list
        List<TableInfo> newTableInfos = TableInfo.getTableInfo(db, tableName);
        List<TableInfo> tempTableInfos = TableInfo.getTableInfo(db, tempTableName);
        ArrayList<String> selectColumns = new ArrayList<>(newTableInfos.size());
        ArrayList<String> insertColumns = new ArrayList<>(newTableInfos.size());
        // NOTE:
        //   When upgrading an existing database, it is important to provide
        //   default values for the newly added not null columns.
        //   Otherwise the INSERT statement will fail with NOT NULL constraint error.

        // Intersect columns in temp table and the new table as insert columns and select columns
        for (TableInfo tableInfo : tempTableInfos) {
          // Matches by column name only, so a column whose type changed still copies. Columns
          // missing from the new layout are left behind.
          if (newTableInfos.contains(tableInfo)) {
            String column = '`' + tableInfo.name + '`';
            insertColumns.add(column);
            selectColumns.add(column);
          }
        }

        // Assign default values to non-temp columns for not null columns
        for (TableInfo tableInfo : newTableInfos) {
          // New nullable columns are omitted, so they take NULL or their declared default. For
          // example, old ID,NAME and new ID,NAME,COUNT NOT NULL DEFAULT 0 give REPLACE INTO T
          // (`ID`,`NAME`,`COUNT`) SELECT `ID`,`NAME`,'0' AS `COUNT` FROM T_TEMP. Without a default
          // the value is an empty string literal.
          if (tableInfo.notnull && !tempTableInfos.contains(tableInfo)) {
            String column = '`' + tableInfo.name + '`';
            insertColumns.add(column);
            String value =
                (tableInfo.dfltValue != null) ? "'" + tableInfo.dfltValue + "' AS " : "'' AS ";
            selectColumns.add(value + column);
          }
        }

        if (!insertColumns.isEmpty()) {
          // REPLACE resolves a key clash by overwriting the earlier row instead of aborting the
          // copy.
          String insertTableStringBuilder =
              "REPLACE INTO "
                  + tableName
                  + " ("
                  + TextUtils.join(",", insertColumns)
                  + ") SELECT "
                  + TextUtils.join(",", selectColumns)
                  + " FROM "
                  + tempTableName
                  + ";";
          db.execSQL(insertTableStringBuilder);
          Timber.d("【Restore data】 to %s", tableName);
        }
        // Runs even when nothing was copied. If a statement above throws, this is skipped and the
        // copy remains until the connection closes.
        String dropTableStringBuilder = "DROP TABLE " + tempTableName;
        db.execSQL(dropTableStringBuilder);
        Timber.d("【Drop temp table】%s", tempTableName);
      } catch (SQLException e) {
        Timber.e(e, "【Failed to restore data from temp table 】%s", tempTableName);
      }
    }
  }

  private static class TableInfo {
    int cid;
    String name;
    String type;
    boolean notnull;
    String dfltValue;
    boolean pk;

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      TableInfo tableInfo = (TableInfo) o;
      // Equality and hash use only the name, which is what lets contains() in restoreData
      // intersect old and new columns despite type or constraint changes.
      return name.equals(tableInfo.name);
    }

    @Override
    public int hashCode() {
      return Objects.hash(name);
    }

    @Override
    public String toString() {
      return "TableInfo{"
          + "cid="
          + cid
          + ", name='"
          + name
          + '\''
          + ", type='"
          + type
          + '\''
          + ", notnull="
          + notnull
          + ", dfltValue='"
          + dfltValue
          + '\''
          + ", pk="
          + pk
          + '}';
    }

    /**
     * A table SQLite doesn't know returns no rows, giving an empty list.
     */
    private static List<TableInfo> getTableInfo(Database db, String tableName) {
      String sql = "PRAGMA table_info(" + tableName + ")";
      Timber.d(sql);
      Cursor cursor = db.rawQuery(sql, null);
      if (cursor == null) {
        return new ArrayList<>();
      }
      List<TableInfo> tableInfos = new ArrayList<>();
      while (cursor.moveToNext()) {
        TableInfo item = new TableInfo();
        item.cid = cursor.getInt(0);
        item.name = cursor.getString(1);
        item.type = cursor.getString(2);
        item.notnull = cursor.getInt(3) == 1;
        item.dfltValue = cursor.getString(4);
        item.pk = cursor.getInt(5) == 1;
        tableInfos.add(item);
      }
      cursor.close();
      return tableInfos;
    }
  }
}
