/*
 * Stores and reads OTA trace records in the `ota_trace` table of a Room database. The constructor
 * builds one insert adapter, one delete adapter and one shared update statement, all tied to the
 * same database, and the write methods reuse them inside a transaction. Each lookup binds a single
 * argument, reads the first matching row into a new `OTATrace`, and returns null when nothing
 * matches. `loadAllOtaTraceItems` instead returns LiveData that runs its query again whenever Room
 * reports a change to `ota_trace`.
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
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Set;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class OTATraceDao_Impl implements OTATraceDao {
  /**
   * Every adapter, statement and query in this class runs against this one database.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that clashes on the table's key is overwritten instead of
   * making the insert fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfOTATrace;

  /**
   * Deletes by `taskId` alone; the other fields of the object passed in play no part in which row
   * is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOTATrace;

  /**
   * Reused across calls to `updateOtaTraceStatus`, so each use must acquire it and later release
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOtaTraceStatus;

  public OTATraceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOTATrace = new EntityInsertionAdapter<OTATrace>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions: `taskId` is 1, `timestamp` is 7 and
        // `flag` is 8.
        return "INSERT OR REPLACE INTO `ota_trace`(`taskId`,`appId`,`targetName`,`oldVersion`,`version`,`status`,`timestamp`,`flag`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OTATrace value) {
        // A null field is bound as SQL NULL through its own branch, because `bindString` is only
        // called with non-null values here.
        if (value.taskId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId);
        }
        if (value.appId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appId);
        }
        if (value.targetName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.targetName);
        }
        if (value.oldVersion == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.oldVersion);
        }
        if (value.version == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.version);
        }
        if (value.status == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.status);
        }
        // `timestamp` is read as a primitive long, so it has no null branch.
        stmt.bindLong(7, value.timestamp);
        if (value.flag == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.flag);
        }
      }
    };
    this.__deletionAdapterOfOTATrace = new EntityDeletionOrUpdateAdapter<OTATrace>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ota_trace` WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OTATrace value) {
        if (value.taskId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId);
        }
      }
    };
    this.__preparedStmtOfUpdateOtaTraceStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders run status, timestamp, flag, taskId, which is why `taskId` is bound
        // last, at position 4.
        String _query = "UPDATE ota_trace SET status = ?, timestamp = ?, flag =? WHERE taskId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOtaItem(OTATrace... device) {
    // All rows of the varargs array commit together; if one insert throws, `endTransaction` runs
    // without `setTransactionSuccessful` and none of them are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOTATrace.insert(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOtaTraceItem(OTATrace... device) {
    __db.beginTransaction();
    try {
      // Runs the delete once for each item in the array; an item with no matching `taskId` simply
      // removes nothing.
      __deletionAdapterOfOTATrace.handleMultiple(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOtaTraceStatus(String taskId, String status, String timestamp, String flag) {
    // Acquired before the transaction starts and released in `finally` after it ends, so the
    // shared statement goes back even when binding or the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOtaTraceStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (status == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, status);
      }
      _argIndex = 2;
      if (timestamp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, timestamp);
      }
      _argIndex = 3;
      if (flag == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, flag);
      }
      _argIndex = 4;
      if (taskId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, taskId);
      }
      // The affected-row count is discarded, so an unknown `taskId` gives no change and no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOtaTraceStatus.release(_stmt);
    }
  }

  @Override
  public OTATrace getTargetOtaTrace(String taskId) {
    final String _sql = "SELECT * FROM ota_trace WHERE taskId = ?";
    // Taken from Room's query pool with room for one argument and handed back in `finally`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `taskId` is bound as NULL, and `taskId = NULL` matches no row in SQL, so the method
    // then returns null.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Throws if the result set lacks any of the eight columns the mapping below reads.
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
      final int _cursorIndexOfTargetName = _cursor.getColumnIndexOrThrow("targetName");
      final int _cursorIndexOfOldVersion = _cursor.getColumnIndexOrThrow("oldVersion");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final OTATrace _result;
      // Only the first row is mapped; if several rows matched, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new OTATrace();
        _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.appId = _cursor.getString(_cursorIndexOfAppId);
        _result.targetName = _cursor.getString(_cursorIndexOfTargetName);
        _result.oldVersion = _cursor.getString(_cursorIndexOfOldVersion);
        _result.version = _cursor.getString(_cursorIndexOfVersion);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.flag = _cursor.getString(_cursorIndexOfFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OTATrace getOtaTraceFromTargetName(String targetName) {
    // `targetName` is not the delete key, so several rows can share it; which one comes first
    // depends on the query's row order.
    final String _sql = "SELECT * FROM ota_trace WHERE targetName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (targetName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
      final int _cursorIndexOfTargetName = _cursor.getColumnIndexOrThrow("targetName");
      final int _cursorIndexOfOldVersion = _cursor.getColumnIndexOrThrow("oldVersion");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final OTATrace _result;
      if(_cursor.moveToFirst()) {
        _result = new OTATrace();
        _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.appId = _cursor.getString(_cursorIndexOfAppId);
        _result.targetName = _cursor.getString(_cursorIndexOfTargetName);
        _result.oldVersion = _cursor.getString(_cursorIndexOfOldVersion);
        _result.version = _cursor.getString(_cursorIndexOfVersion);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.flag = _cursor.getString(_cursorIndexOfFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int otaTraceCount() {
    final String _sql = "SELECT COUNT(*) FROM ota_trace";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // `COUNT(*)` always yields one row, so the 0 fallback applies only if the cursor is empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<OTATrace> loadAllOtaTraceItems(String appId) {
    final String _sql = "SELECT * FROM ota_trace WHERE appId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    // `ComputableLiveData` calls `compute` when the LiveData becomes active, and calls it again
    // after `invalidate()`.
    return new ComputableLiveData<OTATrace>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected OTATrace compute() {
        // The observer is created on the first compute only, so repeated computes do not register
        // more observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ota_trace") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the current value stale, which makes `compute` run again and deliver fresh
              // data.
              invalidate();
            }
          };
          // Registered weakly, so the invalidation tracker does not by itself keep this LiveData
          // alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement serves every recompute, so it is not released here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
          final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
          final int _cursorIndexOfTargetName = _cursor.getColumnIndexOrThrow("targetName");
          final int _cursorIndexOfOldVersion = _cursor.getColumnIndexOrThrow("oldVersion");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
          final OTATrace _result;
          // Despite the method's name, only the first matching row is emitted; other rows with the
          // same `appId` are not delivered.
          if(_cursor.moveToFirst()) {
            _result = new OTATrace();
            _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
            _result.appId = _cursor.getString(_cursorIndexOfAppId);
            _result.targetName = _cursor.getString(_cursorIndexOfTargetName);
            _result.oldVersion = _cursor.getString(_cursorIndexOfOldVersion);
            _result.version = _cursor.getString(_cursorIndexOfVersion);
            _result.status = _cursor.getString(_cursorIndexOfStatus);
            _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.flag = _cursor.getString(_cursorIndexOfFlag);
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
        // Because every recompute shares the statement, it is released only when this object is
        // finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}
