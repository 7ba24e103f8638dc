/*
 * Data access for the cloud_device table, built on one RoomDatabase handle that every method uses.
 * The constructor prepares three statement adapters, for insert-or-replace, delete and update, and
 * each binds a CloudDevice's fields to positional parameters. The write methods wrap one adapter
 * call in a transaction, so a batch commits or rolls back as a whole. Lookups by modelName come in
 * two forms: loadCloudDevice returns LiveData that re-runs its query whenever the table is
 * reported changed, and loadCloudDeviceSync queries once on the calling thread. Each lookup maps
 * only the first matching row and yields null when none matches.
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

import java.util.List;
import java.util.Set;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class CloudDeviceDao_Impl implements CloudDeviceDao {
  /**
   * Database that every query and transaction runs against; it also supplies the invalidation
   * tracker the LiveData lookup registers with.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCloudDevice;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCloudDevice;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCloudDevice;

  public CloudDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE turns a clash on a unique column into delete-then-insert, so the call overwrites
    // a conflicting row instead of throwing.
    this.__insertionAdapterOfCloudDevice = new EntityInsertionAdapter<CloudDevice>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cloud_device`(`modelName`,`modelValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CloudDevice value) {
        // Parameters are 1-based and follow the column order in the SQL; a null field is bound as
        // SQL NULL rather than passed to bindString.
        if (value.modelName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.modelName);
        }
        if (value.modelValue == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.modelValue);
        }
      }
    };
    // Matches by modelName alone, so the object's modelValue is ignored; a null modelName binds
    // NULL, and because `= NULL` is never true in SQL, such an object deletes nothing.
    this.__deletionAdapterOfCloudDevice = new EntityDeletionOrUpdateAdapter<CloudDevice>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cloud_device` WHERE `modelName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CloudDevice value) {
        if (value.modelName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.modelName);
        }
      }
    };
    this.__updateAdapterOfCloudDevice = new EntityDeletionOrUpdateAdapter<CloudDevice>(__db) {
      @Override
      public String createQuery() {
        // The new modelName is written and the old one matched from the same field, so this can
        // change modelValue but not rename a row; OR REPLACE drops any other row the update would
        // collide with.
        return "UPDATE OR REPLACE `cloud_device` SET `modelName` = ?,`modelValue` = ? WHERE `modelName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CloudDevice value) {
        if (value.modelName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.modelName);
        }
        if (value.modelValue == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.modelValue);
        }
        // Parameter 3 feeds the WHERE clause and reuses modelName, which is why the field is bound
        // twice.
        if (value.modelName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.modelName);
        }
      }
    };
  }

  @Override
  public void insertCloudDevices(CloudDevice... cloudDevices) {
    // setTransactionSuccessful is reached only if the insert does not throw; endTransaction in
    // finally then commits, or rolls back every row of the batch if an exception escaped.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCloudDevice.insert(cloudDevices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCloudDevices(List<CloudDevice> cloudDevices) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCloudDevice.insert(cloudDevices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCloudDevices(CloudDevice... cloudDevices) {
    __db.beginTransaction();
    try {
      // The row count from handleMultiple is dropped here, so callers cannot tell how many of the
      // devices existed.
      __deletionAdapterOfCloudDevice.handleMultiple(cloudDevices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCloudDevices(CloudDevice... cloudDevices) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple sums the rows each statement changed: updating three devices of which two
      // exist gives 2, and a device with a null modelName adds 0.
      _total += __updateAdapterOfCloudDevice.handleMultiple(cloudDevices);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCloudDevices(List<CloudDevice> cloudDevices) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfCloudDevice.handleMultiple(cloudDevices);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<CloudDevice> loadCloudDevice(String modelName) {
    final String _sql = "SELECT * FROM cloud_device WHERE modelName = ?";
    // acquire takes a statement with one argument slot from Room's shared pool; its release is
    // deferred to finalize because the LiveData reuses it on every recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (modelName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelName);
    }
    // ComputableLiveData runs compute off the main thread when the LiveData becomes active, and
    // again after each invalidate call.
    return new ComputableLiveData<CloudDevice>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected CloudDevice compute() {
        // The observer is created on the first compute only and registered weakly, so this field
        // is what keeps it alive while the LiveData object is reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("cloud_device") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // A committed write to cloud_device marks the value stale, which makes
              // ComputableLiveData run compute again and post the fresh row.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reusing the same bound statement means each recompute looks up the modelName given when
        // the LiveData was created.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks the column,
          // instead of returning -1.
          final int _cursorIndexOfModelName = _cursor.getColumnIndexOrThrow("modelName");
          final int _cursorIndexOfModelValue = _cursor.getColumnIndexOrThrow("modelValue");
          final CloudDevice _result;
          // Only the first row is read; a name that was never inserted yields null, not an empty
          // object.
          if(_cursor.moveToFirst()) {
            _result = new CloudDevice();
            _result.modelName = _cursor.getString(_cursorIndexOfModelName);
            _result.modelValue = _cursor.getString(_cursorIndexOfModelValue);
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
        // Releasing here rather than after compute keeps the statement bound for later recomputes;
        // it goes back to the pool only once this object is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public CloudDevice loadCloudDeviceSync(String modelName) {
    final String _sql = "SELECT * FROM cloud_device WHERE modelName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (modelName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelName);
    }
    // Runs on the caller's thread, so the call blocks until the query finishes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfModelName = _cursor.getColumnIndexOrThrow("modelName");
      final int _cursorIndexOfModelValue = _cursor.getColumnIndexOrThrow("modelValue");
      final CloudDevice _result;
      if(_cursor.moveToFirst()) {
        _result = new CloudDevice();
        _result.modelName = _cursor.getString(_cursorIndexOfModelName);
        _result.modelValue = _cursor.getString(_cursorIndexOfModelValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData form, the statement is used once, so it goes back to the pool as soon
      // as the cursor is closed, even if reading threw.
      _statement.release();
    }
  }
}
