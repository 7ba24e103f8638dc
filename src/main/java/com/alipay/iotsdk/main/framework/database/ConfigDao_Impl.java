/*
 * Data access for the configs table over a RoomDatabase handle that every method uses. Three
 * prepared adapters bind a Config's fields to positional parameters, and each write runs one
 * adapter call inside a transaction, so a batch commits or rolls back as a whole. Lookups by
 * keyName return only the first matching row, or null. They come either as LiveData that
 * re-queries whenever configs is reported changed, or as a one-off blocking call. The key listing
 * reads just keyName and timeStamp into ConfigKey objects, again in observable and blocking forms,
 * and gives an empty list for an empty table.
 */
package com.alipay.iotsdk.main.framework.database;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ConfigDao_Impl implements ConfigDao {
  /**
   * Database that every method queries and transacts on; the LiveData methods also register with
   * its invalidation tracker.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfConfig;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfConfig;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfConfig;

  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE turns a unique-column clash into delete-then-insert, so the call overwrites a
    // conflicting row rather than throwing.
    this.__insertionAdapterOfConfig = new EntityInsertionAdapter<Config>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `configs`(`keyName`,`keyValue`,`expireTime`,`timeStamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Config value) {
        // The strings may be null and bind as SQL NULL; the two long fields cannot be null, so a
        // Config whose times were never set stores 0 for both.
        if (value.keyName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.keyName);
        }
        if (value.keyValue == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.keyValue);
        }
        stmt.bindLong(3, value.expireTime);
        stmt.bindLong(4, value.timeStamp);
      }
    };
    this.__deletionAdapterOfConfig = new EntityDeletionOrUpdateAdapter<Config>(__db) {
      @Override
      public String createQuery() {
        // Only keyName is bound; with a null keyName the WHERE clause compares to NULL, which SQL
        // never treats as equal, so nothing is removed.
        return "DELETE FROM `configs` WHERE `keyName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Config value) {
        if (value.keyName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.keyName);
        }
      }
    };
    this.__updateAdapterOfConfig = new EntityDeletionOrUpdateAdapter<Config>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both take keyName from the same field, so an update replaces the value and
        // times of the row with that key but cannot rename it.
        return "UPDATE OR REPLACE `configs` SET `keyName` = ?,`keyValue` = ?,`expireTime` = ?,`timeStamp` = ? WHERE `keyName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Config value) {
        if (value.keyName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.keyName);
        }
        if (value.keyValue == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.keyValue);
        }
        stmt.bindLong(3, value.expireTime);
        stmt.bindLong(4, value.timeStamp);
        // Parameter 5 is the WHERE argument, hence keyName is bound a second time.
        if (value.keyName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.keyName);
        }
      }
    };
  }

  @Override
  public void insertConfigs(Config... configs) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
    // whole batch; otherwise it commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfig.insert(configs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertConfigs(List<Config> configs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfig.insert(configs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteConfigs(Config... configs) {
    __db.beginTransaction();
    try {
      // The affected-row count from handleMultiple is discarded, so deleting keys that are absent
      // passes silently.
      __deletionAdapterOfConfig.handleMultiple(configs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateConfigs(Config... configs) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple sums the changed-row count of each statement: updating keys a, b and c when
      // only a and c exist returns 2.
      _total += __updateAdapterOfConfig.handleMultiple(configs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateConfigs(List<Config> configs) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfConfig.handleMultiple(configs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Config> loadConfig(String keyName) {
    final String _sql = "SELECT * FROM configs WHERE keyName = ?";
    // The pooled statement stays bound to this keyName for the LiveData's lifetime and is released
    // in finalize, since compute reuses it on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyName);
    }
    return new ComputableLiveData<Config>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Config compute() {
        // Registers on the first compute only; addWeakObserver holds the observer weakly, so this
        // field keeps it from being collected while the LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("configs") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any committed write to configs marks the value stale; ComputableLiveData then runs
              // compute again and posts the new result.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("keyName");
          final int _cursorIndexOfKeyValue = _cursor.getColumnIndexOrThrow("keyValue");
          final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
          final Config _result;
          // Only the first matching row is mapped; an unknown keyName posts null.
          if(_cursor.moveToFirst()) {
            _result = new Config();
            _result.keyName = _cursor.getString(_cursorIndexOfKeyName);
            _result.keyValue = _cursor.getString(_cursorIndexOfKeyValue);
            _result.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to Room's pool only when this object is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Config loadConfigSync(String keyName) {
    final String _sql = "SELECT * FROM configs WHERE keyName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyName);
    }
    // Blocks the calling thread for the duration of the query.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("keyName");
      final int _cursorIndexOfKeyValue = _cursor.getColumnIndexOrThrow("keyValue");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final Config _result;
      if(_cursor.moveToFirst()) {
        _result = new Config();
        _result.keyName = _cursor.getString(_cursorIndexOfKeyName);
        _result.keyValue = _cursor.getString(_cursorIndexOfKeyValue);
        _result.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use, in finally, so the pooled statement goes back even if reading
      // the cursor threw.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ConfigKey>> loadAllConfigKey() {
    // Selects two columns only; with no ORDER BY, the list order is whatever SQLite returns.
    final String _sql = "SELECT keyName, timeStamp FROM configs";
    // Zero argument slots, since the query has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ConfigKey>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ConfigKey> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("configs") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("keyName");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<ConfigKey> _result = new ArrayList<ConfigKey>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and stops
          // after the last.
          while(_cursor.moveToNext()) {
            final ConfigKey _item;
            final String _tmpKeyName;
            _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // Each row becomes a ConfigKey through its constructor; keyValue and expireTime are
            // not read.
            _item = new ConfigKey(_tmpKeyName,_tmpTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<ConfigKey> loadAllConfigKeySync() {
    final String _sql = "SELECT keyName, timeStamp FROM configs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("keyName");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final List<ConfigKey> _result = new ArrayList<ConfigKey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConfigKey _item;
        final String _tmpKeyName;
        _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item = new ConfigKey(_tmpKeyName,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
