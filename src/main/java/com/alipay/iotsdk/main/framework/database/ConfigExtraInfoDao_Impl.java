/*
 * Data access for the config_extra_info table over a RoomDatabase handle. Inserts go through one
 * prepared insert-or-replace adapter, each batch inside a transaction that commits only if every
 * row binds and executes. Reading returns all rows as ConfigExtraInfo objects in a single blocking
 * query, with an empty list when the table is empty.
 */
package com.alipay.iotsdk.main.framework.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ConfigExtraInfoDao_Impl implements ConfigExtraInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfConfigExtraInfo;

  public ConfigExtraInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigExtraInfo = new EntityInsertionAdapter<ConfigExtraInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique column replace the existing one instead
        // of raising a constraint error.
        return "INSERT OR REPLACE INTO `config_extra_info`(`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigExtraInfo value) {
        // Parameters follow the column order in the SQL; nulls bind as SQL NULL.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
      }
    };
  }

  @Override
  public void insertConfigExtraInfo(ConfigExtraInfo... configExtraInfos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigExtraInfo.insert(configExtraInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertConfigExtraInfo(List<ConfigExtraInfo> configExtraInfos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigExtraInfo.insert(configExtraInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ConfigExtraInfo> getAllConfigExtraInfo() {
    // No WHERE or ORDER BY: every row is returned, in the order SQLite yields them, on the calling
    // thread.
    final String _sql = "SELECT * FROM config_extra_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      // Presized from the cursor's row count; a table with no rows gives an empty list rather than
      // null.
      final List<ConfigExtraInfo> _result = new ArrayList<ConfigExtraInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConfigExtraInfo _item;
        _item = new ConfigExtraInfo();
        _item.key = _cursor.getString(_cursorIndexOfKey);
        _item.value = _cursor.getString(_cursorIndexOfValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement is released together with the cursor, even when mapping throws.
      _statement.release();
    }
  }
}
