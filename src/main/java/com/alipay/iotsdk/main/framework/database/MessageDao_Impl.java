/*
 * Implements MessageDao over the messsage_received table on a shared RoomDatabase. Inserts go
 * through an EntityInsertionAdapter. The prune and acknowledge updates reuse
 * SharedSQLiteStatements that are acquired and released on each call. The two reads build a
 * RoomSQLiteQuery and read at most one cursor row. Every write runs in its own transaction, and
 * every acquired statement or cursor is released in a finally block, so a failing SQL call does
 * not leak it.
 */
package com.alipay.iotsdk.main.framework.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alipay.mobile.framework.MpaasClassInfo;

@SuppressWarnings({"unchecked", "deprecation"})
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-framework")
public class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  // Writes whole MessageReceived rows; INSERT OR REPLACE overwrites a row whose messageId already
  // exists instead of raising a conflict.
  private final EntityInsertionAdapter __insertionAdapterOfMessageReceived;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldMessage;

  private final SharedSQLiteStatement __preparedStmtOfSetAcked;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageReceived = new EntityInsertionAdapter<MessageReceived>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `messsage_received`(`messageId`,`time`,`acked`,`success`,`errCode`,`errMsg`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageReceived value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        stmt.bindLong(2, value.time);
        final int _tmp;
        _tmp = value.acked ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.success ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.errCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.errCode);
        }
        if (value.errMsg == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.errMsg);
        }
      }
    };
    // Removes the 1000 rows with the smallest time: with 2500 rows one call leaves 1500, with 300
    // rows it empties the table; removing more takes further calls.
    this.__preparedStmtOfDeleteOldMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messsage_received WHERE messageId IN (SELECT messageId from messsage_received ORDER BY time ASC LIMIT 1000)";
        return _query;
      }
    };
    this.__preparedStmtOfSetAcked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messsage_received SET acked = ?, success = ?, errCode = ?, errMsg = ? WHERE messageId = ?";
        return _query;
      }
    };
  }

  // All messages go in a single transaction, so one failing row rolls back the whole batch, and an
  // empty array commits nothing.
  @Override
  public void insertMessages(MessageReceived... messages) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageReceived.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldMessage() {
    // The shared statement is acquired before the transaction and released in finally, so the next
    // call can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldMessage.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldMessage.release(_stmt);
    }
  }

  @Override
  public void setAcked(String messageId, boolean acked, boolean success, String errCode,
      String errMsg) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAcked.acquire();
    __db.beginTransaction();
    try {
      // Placeholders are bound in the order they appear in the UPDATE: the four SET values, then
      // messageId at index 5 for the WHERE clause; an unknown messageId updates no rows and raises
      // nothing.
      int _argIndex = 1;
      final int _tmp;
      _tmp = acked ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      final int _tmp_1;
      _tmp_1 = success ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_1);
      _argIndex = 3;
      if (errCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, errCode);
      }
      _argIndex = 4;
      if (errMsg == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, errMsg);
      }
      _argIndex = 5;
      if (messageId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAcked.release(_stmt);
    }
  }

  // Returns the row for messageId, or null when none exists; messageId is the primary key, so at
  // most one row matches and only the first cursor row is read.
  @Override
  public MessageReceived queryMessage(String messageId) {
    final String _sql = "SELECT * FROM messsage_received WHERE messageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are located by name, so the mapping does not rely on the column order that SELECT
      // * returns.
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfAcked = _cursor.getColumnIndexOrThrow("acked");
      final int _cursorIndexOfSuccess = _cursor.getColumnIndexOrThrow("success");
      final int _cursorIndexOfErrCode = _cursor.getColumnIndexOrThrow("errCode");
      final int _cursorIndexOfErrMsg = _cursor.getColumnIndexOrThrow("errMsg");
      final MessageReceived _result;
      if(_cursor.moveToFirst()) {
        _result = new MessageReceived();
        _result.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _result.time = _cursor.getLong(_cursorIndexOfTime);
        final int _tmp;
        // acked and success are read back as integers, and any non-zero value counts as true,
        // mirroring the 1 or 0 written on insert and update.
        _tmp = _cursor.getInt(_cursorIndexOfAcked);
        _result.acked = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSuccess);
        _result.success = _tmp_1 != 0;
        _result.errCode = _cursor.getString(_cursorIndexOfErrCode);
        _result.errMsg = _cursor.getString(_cursorIndexOfErrMsg);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(*) always yields one row, so the 0 branch only covers a cursor that returns none.
  @Override
  public int messageCount() {
    final String _sql = "SELECT COUNT(*) FROM messsage_received";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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
}
