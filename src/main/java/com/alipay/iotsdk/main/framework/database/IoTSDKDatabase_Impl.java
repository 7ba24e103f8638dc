/*
 * Room-generated implementation of IoTSDKDatabase. createOpenHelper defines the version 6 schema:
 * five tables plus Room's master table, and the steps that create, drop and validate them.
 * createInvalidationTracker registers those tables for change notification, and clearAllTables
 * empties them in one transaction. Each DAO getter builds its implementation on first use, bound
 * to this database, and caches it in a volatile field, so every later call returns the same
 * instance.
 */
package com.alipay.iotsdk.main.framework.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.HashSet;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-framework")
public class IoTSDKDatabase_Impl extends IoTSDKDatabase {
  /**
   * Cached DAO instances stay null until their getter first runs; they are volatile so the
   * unlocked read in each getter sees an instance fully built inside the synchronized block.
   */
  private volatile ConfigDao _configDao;

  private volatile MessageDao _messageDao;

  private volatile CloudDeviceDao _cloudDeviceDao;

  private volatile OTATraceDao _oTATraceDao;

  private volatile ConfigExtraInfoDao _configExtraInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the stored schema version and identity hash with the values given
    // here to decide whether to create, migrate or just validate the file; the Delegate argument 6
    // is the schema version.
    final SupportSQLiteOpenHelper.Callback _openCallback =
        new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Runs only for a new database file; every table uses IF NOT EXISTS, and each column list
      // must stay identical to the expectations in validateMigration and be mirrored in
      // dropAllTables, or opening a migrated database fails.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `configs` (`keyName` TEXT NOT NULL, `keyValue` TEXT, `expireTime` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`keyName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messsage_received` (`messageId` TEXT NOT NULL, `time` INTEGER NOT NULL, `acked` INTEGER NOT NULL, `success` INTEGER NOT NULL, `errCode` TEXT, `errMsg` TEXT, PRIMARY KEY(`messageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cloud_device` (`modelName` TEXT NOT NULL, `modelValue` TEXT, PRIMARY KEY(`modelName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ota_trace` (`taskId` TEXT NOT NULL, `appId` TEXT, `targetName` TEXT, `oldVersion` TEXT, `version` TEXT, `status` TEXT, `timestamp` INTEGER NOT NULL, `flag` TEXT, PRIMARY KEY(`taskId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `config_extra_info` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // room_master_table holds a single row carrying the same identity hash passed to
        // RoomOpenHelper below; INSERT OR REPLACE on the fixed id overwrites that row instead of
        // adding a second.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b2f3cc2febba851d431ff46e26e6b827\")");
      }

      // Drops the five entity tables but leaves room_master_table, which Room uses when it
      // rebuilds the database instead of migrating it.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `configs`");
        _db.execSQL("DROP TABLE IF EXISTS `messsage_received`");
        _db.execSQL("DROP TABLE IF EXISTS `cloud_device`");
        _db.execSQL("DROP TABLE IF EXISTS `ota_trace`");
        _db.execSQL("DROP TABLE IF EXISTS `config_extra_info`");
      }

      // Forwards creation to each callback registered on the database builder, in registration
      // order; mCallbacks may be null when none were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is stored and the invalidation tracker initialised before user callbacks run, so
      // a callback that queries through this database finds it open and tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations: for each table it builds the expected shape, reads the live one
      // with TableInfo.read and throws IllegalStateException with both descriptions at the first
      // mismatch, so a migration that gets a type, nullability or key wrong fails on open instead
      // of on a later query.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsConfigs = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type affinity, not-null and primary key position: 1 marks the
        // single key column and 0 a non-key column, so keyValue here is nullable TEXT outside the
        // key.
        _columnsConfigs.put("keyName", new TableInfo.Column("keyName", "TEXT", true, 1));
        _columnsConfigs.put("keyValue", new TableInfo.Column("keyValue", "TEXT", false, 0));
        _columnsConfigs.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0));
        _columnsConfigs.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        // Empty sets mean the table must have no foreign keys and no indices; an index added to
        // the table without being listed here makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigs = new TableInfo("configs", _columnsConfigs, _foreignKeysConfigs, _indicesConfigs);
        final TableInfo _existingConfigs = TableInfo.read(_db, "configs");
        if (!_infoConfigs.equals(_existingConfigs)) {
          throw new IllegalStateException("Migration didn't properly handle configs(com.alipay.iotsdk.main.framework.database.Config).\n"
                  + " Expected:\n" + _infoConfigs + "\n"
                  + " Found:\n" + _existingConfigs);
        }
        final HashMap<String, TableInfo.Column> _columnsMesssageReceived = new HashMap<String, TableInfo.Column>(6);
        _columnsMesssageReceived.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1));
        _columnsMesssageReceived.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsMesssageReceived.put("acked", new TableInfo.Column("acked", "INTEGER", true, 0));
        _columnsMesssageReceived.put("success", new TableInfo.Column("success", "INTEGER", true, 0));
        _columnsMesssageReceived.put("errCode", new TableInfo.Column("errCode", "TEXT", false, 0));
        _columnsMesssageReceived.put("errMsg", new TableInfo.Column("errMsg", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMesssageReceived = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMesssageReceived = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMesssageReceived = new TableInfo("messsage_received", _columnsMesssageReceived, _foreignKeysMesssageReceived, _indicesMesssageReceived);
        final TableInfo _existingMesssageReceived = TableInfo.read(_db, "messsage_received");
        if (!_infoMesssageReceived.equals(_existingMesssageReceived)) {
          throw new IllegalStateException("Migration didn't properly handle messsage_received(com.alipay.iotsdk.main.framework.database.MessageReceived).\n"
                  + " Expected:\n" + _infoMesssageReceived + "\n"
                  + " Found:\n" + _existingMesssageReceived);
        }
        final HashMap<String, TableInfo.Column> _columnsCloudDevice = new HashMap<String, TableInfo.Column>(2);
        _columnsCloudDevice.put("modelName", new TableInfo.Column("modelName", "TEXT", true, 1));
        _columnsCloudDevice.put("modelValue", new TableInfo.Column("modelValue", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCloudDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCloudDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCloudDevice = new TableInfo("cloud_device", _columnsCloudDevice, _foreignKeysCloudDevice, _indicesCloudDevice);
        final TableInfo _existingCloudDevice = TableInfo.read(_db, "cloud_device");
        if (!_infoCloudDevice.equals(_existingCloudDevice)) {
          throw new IllegalStateException("Migration didn't properly handle cloud_device(com.alipay.iotsdk.main.framework.database.CloudDevice).\n"
                  + " Expected:\n" + _infoCloudDevice + "\n"
                  + " Found:\n" + _existingCloudDevice);
        }
        // ota_trace expects eight columns, and besides the taskId key only timestamp is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsOtaTrace = new HashMap<String, TableInfo.Column>(8);
        _columnsOtaTrace.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1));
        _columnsOtaTrace.put("appId", new TableInfo.Column("appId", "TEXT", false, 0));
        _columnsOtaTrace.put("targetName", new TableInfo.Column("targetName", "TEXT", false, 0));
        _columnsOtaTrace.put("oldVersion", new TableInfo.Column("oldVersion", "TEXT", false, 0));
        _columnsOtaTrace.put("version", new TableInfo.Column("version", "TEXT", false, 0));
        _columnsOtaTrace.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsOtaTrace.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsOtaTrace.put("flag", new TableInfo.Column("flag", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOtaTrace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOtaTrace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOtaTrace = new TableInfo("ota_trace", _columnsOtaTrace, _foreignKeysOtaTrace, _indicesOtaTrace);
        final TableInfo _existingOtaTrace = TableInfo.read(_db, "ota_trace");
        if (!_infoOtaTrace.equals(_existingOtaTrace)) {
          throw new IllegalStateException("Migration didn't properly handle ota_trace(com.alipay.iotsdk.main.framework.database.OTATrace).\n"
                  + " Expected:\n" + _infoOtaTrace + "\n"
                  + " Found:\n" + _existingOtaTrace);
        }
        final HashMap<String, TableInfo.Column> _columnsConfigExtraInfo = new HashMap<String, TableInfo.Column>(2);
        // Unlike the value columns of configs and cloud_device, value here is NOT NULL as well as
        // key, matching createAllTables.
        _columnsConfigExtraInfo.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsConfigExtraInfo.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigExtraInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigExtraInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigExtraInfo = new TableInfo("config_extra_info", _columnsConfigExtraInfo, _foreignKeysConfigExtraInfo, _indicesConfigExtraInfo);
        final TableInfo _existingConfigExtraInfo = TableInfo.read(_db, "config_extra_info");
        if (!_infoConfigExtraInfo.equals(_existingConfigExtraInfo)) {
          throw new IllegalStateException("Migration didn't properly handle config_extra_info(com.alipay.iotsdk.main.framework.database.ConfigExtraInfo).\n"
                  + " Expected:\n" + _infoConfigExtraInfo + "\n"
                  + " Found:\n" + _existingConfigExtraInfo);
        }
      }
    }, "b2f3cc2febba851d431ff46e26e6b827", "2f424a4f82f53f4565f30760334be9d5");
    // The open helper takes its file name from the builder configuration and is produced by the
    // configured factory, with the RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Names the tables whose writes Room watches so observers such as LiveData queries are notified
   * after a change; a newly added table has to be listed here too.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "configs","messsage_received","cloud_device","ota_trace","config_extra_info");
  }

  /**
   * Deletes every row of the five tables but keeps the schema; assertNotMainThread throws when
   * called on the main thread unless the builder allowed main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `configs`");
      _db.execSQL("DELETE FROM `messsage_received`");
      _db.execSQL("DELETE FROM `cloud_device`");
      _db.execSQL("DELETE FROM `ota_trace`");
      _db.execSQL("DELETE FROM `config_extra_info`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE threw: the transaction ends and rolls back when not marked
      // successful, a full WAL checkpoint copies pending pages into the main file, and VACUUM
      // shrinks it; the checkpoint cursor is closed at once because only its side effect matters,
      // and VACUUM is skipped inside an outer transaction, where SQLite does not allow it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: once set, the unlocked read returns the cached DAO; otherwise
   * locking on this database ensures only one ConfigDao_Impl is built even when threads race here.
   */
  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  /**
   * Same once-only lazy creation for MessageDao_Impl.
   */
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  /**
   * Same once-only lazy creation for CloudDeviceDao_Impl.
   */
  @Override
  public CloudDeviceDao cloudDeviceDao() {
    if (_cloudDeviceDao != null) {
      return _cloudDeviceDao;
    } else {
      synchronized(this) {
        if(_cloudDeviceDao == null) {
          _cloudDeviceDao = new CloudDeviceDao_Impl(this);
        }
        return _cloudDeviceDao;
      }
    }
  }

  /**
   * Same once-only lazy creation for OTATraceDao_Impl.
   */
  @Override
  public OTATraceDao getOtaTraceDao() {
    if (_oTATraceDao != null) {
      return _oTATraceDao;
    } else {
      synchronized(this) {
        if(_oTATraceDao == null) {
          _oTATraceDao = new OTATraceDao_Impl(this);
        }
        return _oTATraceDao;
      }
    }
  }

  /**
   * Same once-only lazy creation for ConfigExtraInfoDao_Impl.
   */
  @Override
  public ConfigExtraInfoDao configExtraInfoDao() {
    if (_configExtraInfoDao != null) {
      return _configExtraInfoDao;
    } else {
      synchronized(this) {
        if(_configExtraInfoDao == null) {
          _configExtraInfoDao = new ConfigExtraInfoDao_Impl(this);
        }
        return _configExtraInfoDao;
      }
    }
  }
}
