/*
 * Keeps downlink commands and their execution results in one SQLite table, "commands", through a
 * single shared helper. A command enters with addCommand at status 0. getUndoneCommands reads
 * status-0 rows under a row limit and a total-length budget. doneCommand later sets status 1 and
 * fills the result columns, matched by execution_id. checkCommandRepeat and getExecutedCommand
 * look rows up by execution_id. All public methods are synchronized, so calls through the shared
 * instance run one at a time.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alipay.iot.service.commandcenter.CommandBean;
import com.alipay.iot.service.commandcenter.CommandResultBean;
import com.alipay.iotsdk.common.util.DeviceEUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class DBManager extends SQLiteOpenHelper {

    private static final String TAG = "DBManager";
    private static final int DB_VERSION = 1;
    /**
     * Held for the process lifetime once instance() creates it; later Context arguments are
     * ignored.
     */
    private static DBManager mInstance;
    private static final String DB_NAME = "commands.db";
    private static final String COLUMN_STATUS = "status";
    private static final String COLUMN_EXECUTION_ID = "execution_id";
    private static final String COLUMN_BIZ_TYPE = "biz_type";
    private static final String COLUMN_EXT_INFO = "ext_info";
    private static final String COLUMN_DOWN_TIME = "down_time";
    private static final String COLUMN_SIGN = "sign";
    private static final String COLUMN_EXEC_STEP = "exec_step";
    private static final String COLUMN_EXEC_STATUS = "exec_status";
    private static final String COLUMN_EXEC_START_TIME = "exec_start_time";
    private static final String COLUMN_EXEC_END_TIME = "exec_end_time";
    private static final String COLUMN_EXECRESULT = "execResult";
    private static final String COLUMN_INSTRUCTION_CONTENT = "instruction_content";
    /**
     * Passed as the SQL LIMIT clause, so each query returns at most 50 rows.
     */
    private static final String LIMIT = "50";
    /**
     * Upper bound on the summed instruction_content length, in characters, of one
     * getUndoneCommands batch.
     */
    private static final int MAX_LENGTH = 3225600;
    /**
     * Rebuilt by each getUndoneCommands call to hold the execution_ids of exactly the commands
     * that call returned.
     */
    private ArrayList<String> mRecordId = new ArrayList<String>();

    /**
     * Columns read by getUndoneCommands. instruction_content is measured against MAX_LENGTH and
     * copied into the CommandBean.
     */
    private static final String[] COLUMNS_COMMAND = {
            COLUMN_EXECUTION_ID,
            COLUMN_BIZ_TYPE,
            COLUMN_EXT_INFO,
            COLUMN_DOWN_TIME,
            COLUMN_SIGN,
            COLUMN_INSTRUCTION_CONTENT};

    /**
     * Columns read by getExecutedCommand to rebuild a CommandResultBean.
     */
    private static final String[] COLUMNS_RESLUT = {
            COLUMN_EXECUTION_ID,
            COLUMN_EXEC_STEP,
            COLUMN_EXEC_STATUS,
            COLUMN_EXEC_START_TIME,
            COLUMN_EXEC_END_TIME,
            COLUMN_EXECRESULT,
            COLUMN_SIGN};

    /**
     * The database file is opened through the context returned by DeviceEUtils.getStorageContext,
     * not directly through the caller's context.
     */
    private DBManager(Context context) {
        super(DeviceEUtils.getStorageContext(context), DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one helper.
     */
    public static synchronized DBManager instance(Context c) {
        if (null == mInstance) {
            mInstance = new DBManager(c);
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the integer primary key. execution_id has no uniqueness constraint, so adding the
        // same id twice stores two rows.
        String createTable =
                "CREATE TABLE IF NOT EXISTS commands ("
                        + "execution_id TEXT ,"
                        + "biz_type INTEGER ,"
                        + "ext_info TEXT ,"
                        + "down_time TEXT,"
                        + "instruction_content TEXT,"
                        + "sign TEXT,"
                        + "status INTEGER,"
                        + "exec_step INTEGER,"
                        + "exec_status INTEGER,"
                        + "exec_start_time INTEGER,"
                        + "exec_end_time INTEGER,"
                        + "execResult TEXT,"
                        + "_id INTEGER PRIMARY KEY"
                        + ");";
        db.execSQL(createTable);
    }

    /**
     * With no migration code, raising DB_VERSION would leave the existing table as it is, and
     * onCreate would not run again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns at most 50 status-0 rows, and fewer when their contents exceed MAX_LENGTH in total.
     * An empty table or no pending rows gives an empty list. With no ORDER BY, the row order is
     * whatever SQLite returns.
     */
    public synchronized ArrayList<CommandBean> getUndoneCommands() {
        ArrayList<CommandBean> downCommands = new ArrayList<CommandBean>();
        mRecordId.clear();
        SQLiteDatabase readableDatabase = getWritableDatabase();
        // The status value 0 is concatenated into the selection string rather than bound as an
        // argument.
        Cursor cursor = readableDatabase.query("commands", COLUMNS_COMMAND,
                COLUMN_STATUS + " = " + 0, null, null, null, null, LIMIT);
        if (cursor.getCount() > 0) {
            Log.v(TAG, "getRecordCursorCount:" + cursor.getCount());
            cursor.moveToFirst();
            // Running total across rows. For example, contents of 2,000,000 then 1,500,000
            // characters give 2,000,000, which is kept, then 3,500,000, which exceeds 3,225,600
            // and stops the loop.
            int payloadLength = 0;
            while (!cursor.isAfterLast()) {
                int executionIdIndex = cursor.getColumnIndexOrThrow(COLUMN_EXECUTION_ID);
                int bizTypeIndex = cursor.getColumnIndexOrThrow(COLUMN_BIZ_TYPE);
                int extInfoIndex = cursor.getColumnIndexOrThrow(COLUMN_EXT_INFO);
                int downTimeIndex = cursor.getColumnIndexOrThrow(COLUMN_DOWN_TIME);
                int signIndex = cursor.getColumnIndexOrThrow(COLUMN_SIGN);

                int instructionContentIdex = cursor.getColumnIndexOrThrow(COLUMN_INSTRUCTION_CONTENT);
                String instructionStr = cursor.getString(instructionContentIdex);
                // The overflowing row's length is counted before the check, so that row and all
                // rows after it are left out of this batch. They stay at status 0 for a later
                // call.
                payloadLength += instructionStr.length();
                // 数据长度控制
                if (payloadLength > MAX_LENGTH) {
                    break;
                }
                CommandBean downCmd = new CommandBean();
                downCmd.execution_id = cursor.getString(executionIdIndex);
                downCmd.biz_type = cursor.getLong(bizTypeIndex);
                downCmd.ext_info = cursor.getString(extInfoIndex);
                downCmd.down_time = cursor.getLong(downTimeIndex);
                downCmd.sign = cursor.getString(signIndex);
                downCmd.instruction_content = instructionStr;

                downCommands.add(downCmd);
                // Recorded only after the bean is added, so mRecordId stays in step with the
                // returned list.
                mRecordId.add(downCmd.execution_id);
                cursor.moveToNext();
            }
        }
        // Closed on both the empty and the non-empty path; nothing in this method catches
        // exceptions.
        cursor.close();
        return downCommands;
    }


    /**
     * Inserts one pending command. Any insert error is caught and logged, so the caller gets no
     * signal of failure.
     */
    public synchronized void addCommand(CommandBean command) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Status 0 makes the row eligible for getUndoneCommands. The result columns stay unset
            // until doneCommand runs.
            values.put(COLUMN_STATUS, 0);
            values.put(COLUMN_EXECUTION_ID, command.execution_id);
            values.put(COLUMN_BIZ_TYPE, command.biz_type);
            values.put(COLUMN_EXT_INFO, command.ext_info);
            values.put(COLUMN_DOWN_TIME, command.down_time);
            values.put(COLUMN_INSTRUCTION_CONTENT, command.instruction_content);
            values.put(COLUMN_SIGN, command.sign);
            db.insertOrThrow("commands", null, values);
        } catch (Exception e) {
            Log.v(TAG, "Insert record Failed" + e.getMessage());
        }
        // Logged whether or not the insert succeeded.
        Log.d(TAG, "addCommand...");
    }

    /**
     * Marks a command finished and stores its result fields. Errors are caught and only printed.
     */
    public synchronized void doneCommand(CommandResultBean upCommand) {
        Log.d(TAG, "reportCommandDone:" + upCommand.execution_id);
        try {
            SQLiteDatabase db1 = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_STATUS, 1);
            values.put(COLUMN_EXEC_STEP, upCommand.exec_step);
            values.put(COLUMN_EXEC_STATUS, upCommand.exec_status);
            values.put(COLUMN_EXEC_START_TIME, upCommand.exec_start_time);
            values.put(COLUMN_EXEC_END_TIME, upCommand.exec_end_time);
            values.put(COLUMN_EXECRESULT, upCommand.execResult);
            // Updates every row carrying this execution_id, so duplicate inserts of one id are all
            // marked done together.
            db1.update("commands", values,
                    COLUMN_EXECUTION_ID + "=?", new String[]{String.valueOf(upCommand.execution_id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the first matching row already has status 1. No matching row, a
     * pending row or an exception all give false.
     */
    public synchronized boolean checkCommandRepeat(String executionId) {
        Log.d(TAG, "checkCommandRepeat:" + executionId);
        try {
            SQLiteDatabase readableDatabase = getWritableDatabase();
            Cursor cursor = readableDatabase.query("commands",
                    new String[]{COLUMN_STATUS}, COLUMN_EXECUTION_ID + " = ?",
                    new String[]{String.valueOf(executionId)}, null, null, null, LIMIT);
            int statusIndex;
            int cursorCount = cursor.getCount();
            if (cursorCount > 0) {
                cursor.moveToFirst();
                Log.d(TAG, "[checkCommandRepeat] count :" + cursorCount);
                statusIndex = cursor.getColumnIndexOrThrow(COLUMN_STATUS);
                Log.d(TAG, "[checkCommandRepeat] statusIndex :" + statusIndex);
                int status = cursor.getInt(statusIndex);
                cursor.close();
                // The cursor is closed before returning; only the first row's status is checked,
                // even when several rows share the id.
                return status == 1;
            }
            Log.d(TAG, "[checkCommandRepeat] count :" + cursorCount);
            cursor.close();
        } catch (Exception e) {
            Log.d(TAG, "[checkCommandRepeat] error");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rebuilds the result fields from the first row matching executionId. Returns null when no row
     * matches or the query throws.
     */
    public synchronized CommandResultBean getExecutedCommand(String executionId) {
        Log.d(TAG, "getExecutedCommand:" + executionId);
        CommandResultBean commandResultBean = null;
        try {
            SQLiteDatabase readableDatabase = getWritableDatabase();
            Cursor cursor = readableDatabase.query("commands",
                    COLUMNS_RESLUT, COLUMN_EXECUTION_ID + " = ?", new String[]{String.valueOf(executionId)}, null, null, null, LIMIT);
            int cursorCount = cursor.getCount();
            // A pending row still matches here, so its result columns are read before doneCommand
            // has filled them.
            if (cursorCount > 0) {
                cursor.moveToFirst();

                int executionIdIndex = cursor.getColumnIndexOrThrow(COLUMN_EXECUTION_ID);
                int execStepIndex = cursor.getColumnIndexOrThrow(COLUMN_EXEC_STEP);
                int execStatusIndex = cursor.getColumnIndexOrThrow(COLUMN_EXEC_STATUS);
                int execStartTimeIndex = cursor.getColumnIndexOrThrow(COLUMN_EXEC_START_TIME);
                int execEndTimeIndex = cursor.getColumnIndexOrThrow(COLUMN_EXEC_END_TIME);
                int execResultIndex = cursor.getColumnIndexOrThrow(COLUMN_EXECRESULT);
                int signIndex = cursor.getColumnIndexOrThrow(COLUMN_SIGN);

                String executionId1 = cursor.getString(executionIdIndex);
                int exec_step = cursor.getInt(execStepIndex);
                int exec_status = cursor.getInt(execStatusIndex);
                long exec_start_time = cursor.getLong(execStartTimeIndex);
                long exec_end_time = cursor.getLong(execEndTimeIndex);
                String execResult = cursor.getString(execResultIndex);
                String sign = cursor.getString(signIndex);

                commandResultBean = new CommandResultBean();
                commandResultBean.execution_id = executionId1;
                commandResultBean.exec_step = exec_step;
                commandResultBean.exec_status = exec_status;
                commandResultBean.exec_start_time = exec_start_time;
                commandResultBean.exec_step = exec_step;
                commandResultBean.exec_end_time = exec_end_time;
                commandResultBean.execResult = execResult;
                commandResultBean.sign = sign;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null only when no row was found or an exception was caught; otherwise a bean built from
        // the first matching row.
        return commandResultBean;
    }
}
