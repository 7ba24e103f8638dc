/*
 * Stores and reloads download tasks and their per-thread ranges in the tables defined by
 * DefaultDownloadHelper. The constructor opens the database once and keeps both handles for the
 * object's lifetime. Every query maps cursor rows into DownloadInfo or DownloadThreadInfo by
 * column name, and only the two list queries attach each task's thread rows. Writes use prebuilt
 * REPLACE INTO statements keyed on _id, so one call both inserts and overwrites. Deleting a task
 * also deletes its thread rows.
 */
package com.alipay.iotsdk.main.network.download.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alipay.iotsdk.download.logger.DownloadLogger;
import com.alipay.iotsdk.main.network.download.bean.DownloadInfo;
import com.alipay.iotsdk.main.network.download.bean.DownloadThreadInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "download", Level = "framework", Product = "IoTSDK-Core")
public class OTADownloadDBController implements DownloadDBController {

    private final Context context;

    private final DefaultDownloadHelper dbHelper;

    private final SQLiteDatabase writableDatabase;

    private final SQLiteDatabase readableDatabase;

    /**
     * Binds (new status, status to skip) and rewrites the status of every task row whose status
     * differs from the second value. For example, binding (2, 5) sets every row not at 5 to 2.
     */
    public static final String SQL_UPDATE_DOWNLOADING_INFO_STATUS;

    /**
     * The 13 placeholders follow the column order given in the format call, and
     * updateDBDownloadInfo must bind its values in that same order.
     */
    public static final String SQL_UPDATE_DOWNLOAD_INFO;

    public static final String SQL_UPDATE_DOWNLOAD_THREAD_INFO;

    /**
     * Projection for task queries. The inflate method looks columns up by name, so this order only
     * decides which columns are fetched, not how they are read.
     */
    public static final String[] DOWNLOAD_INFO_COLUMNS = new String[]{
            DefaultDownloadHelper.DOWNLOAD_COLUMN_MAIN_ID,
            DefaultDownloadHelper.DOWNLOAD_COLUMN_TARGET_ID,
            DefaultDownloadHelper.DOWNLOAD_COLUMN_VERSION,
            DefaultDownloadHelper.DOWNLOAD_COLUMN_CREATE_AT,
            DefaultDownloadHelper.DOWNLOAD_COLUMN_URI,
            DefaultDownloadHelper.DOWNLOAD_COLUMN_PATH,
            DefaultDownloadHelper.DOWNLOAD_COLUMN_SIZE,
            DefaultDownloadHelper.DOWNLOAD_COLUMN_PROGRESS,
            DefaultDownloadHelper.DOWNLOAD_COLUMN_VERIFY_TYPE,
            DefaultDownloadHelper.DOWNLOAD_COLUMN_DIGEST,
            DefaultDownloadHelper.DOWNLOAD_COLUMN_STATUS,
            DefaultDownloadHelper.DOWNLOAD_COLUMN_FLAG,
            DefaultDownloadHelper.DOWNLOAD_COLUMN_PKG_TYPE
    };

    /**
     * Must include every column inflateDownloadThreadInfo reads. A missing one makes
     * getColumnIndexOrThrow throw, and the fields after it are then skipped.
     */
    public static final String[] DOWNLOAD_THREAD_INFO_COLUMNS = new String[]{
            DefaultDownloadHelper.DOWNLOAD_THREAD_MAIN_ID,
            DefaultDownloadHelper.DOWNLOAD_THREAD_ID,
            DefaultDownloadHelper.DOWNLOAD_THREAD_DOWNLOAD_INFO_ID,
            DefaultDownloadHelper.DOWNLOAD_THREAD_URI,
            DefaultDownloadHelper.DOWNLOAD_THREAD_START,
            DefaultDownloadHelper.DOWNLOAD_THREAD_END,
            DefaultDownloadHelper.DOWNLOAD_THREAD_PROGRESS
    };

    static {
        /**
         * 初始化更新语句：下载线程信息
         */
        SQL_UPDATE_DOWNLOAD_THREAD_INFO = String.format("REPLACE INTO %s (%s,%s,%s,%s,%s,%s,%s) VALUES(?,?,?,?,?,?,?);",
                DefaultDownloadHelper.TABLE_NAME_DOWNLOAD_THREAD_INFO,
                DefaultDownloadHelper.DOWNLOAD_THREAD_MAIN_ID,
                DefaultDownloadHelper.DOWNLOAD_THREAD_ID,
                DefaultDownloadHelper.DOWNLOAD_THREAD_DOWNLOAD_INFO_ID,
                DefaultDownloadHelper.DOWNLOAD_THREAD_URI,
                DefaultDownloadHelper.DOWNLOAD_THREAD_START,
                DefaultDownloadHelper.DOWNLOAD_THREAD_END,
                DefaultDownloadHelper.DOWNLOAD_THREAD_PROGRESS
        );
        /**
         * 初始化更新语句：下载信息
         */
        SQL_UPDATE_DOWNLOAD_INFO = String.format("REPLACE INTO %s (%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);",
                DefaultDownloadHelper.TABLE_NAME_DOWNLOAD_INFO,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_MAIN_ID,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_TARGET_ID,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_VERSION,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_CREATE_AT,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_URI,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_PATH,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_SIZE,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_PROGRESS,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_VERIFY_TYPE,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_DIGEST,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_STATUS,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_FLAG,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_PKG_TYPE
        );
        /**
         * 初始化更新语句：下载状态
         */
        SQL_UPDATE_DOWNLOADING_INFO_STATUS = String.format("UPDATE %s SET %s=? WHERE %s!=?;",
                DefaultDownloadHelper.TABLE_NAME_DOWNLOAD_INFO,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_STATUS,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_STATUS);
    }

    /**
     * Opening the database here runs onCreate or onUpgrade on first use, so construction does disk
     * I/O and throws if the database cannot be opened.
     */
    public OTADownloadDBController(Context context) {
        this.context = context;
        dbHelper = new DefaultDownloadHelper(context);
        writableDatabase = dbHelper.getWritableDatabase();
        readableDatabase = dbHelper.getReadableDatabase();
    }

    /**
     * 获取下载信息
     * @param status
     * @return
     */
    @Override
    public List<DownloadInfo> getDownloadInfoByStatus(int status) {
        // Returns the newest tasks first by createAt. Each matching row triggers a separate thread
        // query, so N tasks cost N+1 queries. No match gives an empty list, never null.
        Cursor downloadcursor = readableDatabase.query(
                DefaultDownloadHelper.TABLE_NAME_DOWNLOAD_INFO, DOWNLOAD_INFO_COLUMNS,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_STATUS + "=?", new String[] {String.valueOf(status)}, null, null,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_CREATE_AT + " desc" );
        List<DownloadInfo> taskList = new ArrayList<DownloadInfo>();
        while (downloadcursor.moveToNext()) {
            DownloadInfo downloadInfo = new DownloadInfo();
            // The object is added to the list before it is filled, so a row whose inflate stops at
            // a missing column still appears, with only the earlier fields set.
            taskList.add(downloadInfo);
            inflateDownloadInfo(downloadcursor, downloadInfo);
            // Thread rows are matched on the task _id that inflateDownloadInfo has just read, and
            // they come back in no set order.
            Cursor threadcursor = readableDatabase.query(
                    DefaultDownloadHelper.TABLE_NAME_DOWNLOAD_THREAD_INFO,
                    DOWNLOAD_THREAD_INFO_COLUMNS, DefaultDownloadHelper.DOWNLOAD_THREAD_DOWNLOAD_INFO_ID + "=?",
                    new String[] {String.valueOf(downloadInfo.getId())}, null, null, null);
            List<DownloadThreadInfo> threadList = new ArrayList<DownloadThreadInfo>();
            while (threadcursor.moveToNext()) {
                DownloadThreadInfo threadInfo = new DownloadThreadInfo();
                threadList.add(threadInfo);
                inflateDownloadThreadInfo(threadcursor, threadInfo);
            }
            downloadInfo.setDownloadThreadInfos(threadList);
            // Each thread cursor is closed inside the loop, so at most one is open alongside the
            // task cursor.
            threadcursor.close();
        }
        downloadcursor.close();
        return taskList;
    }

    /**
     * Loads tasks exactly as getDownloadInfoByStatus does, but selects every status other than 5.
     */
    @Override
    public List<DownloadInfo> getAllUnFinishedInfo() {
        // status 5: download finished
        Cursor downloadcursor = readableDatabase.query(
                DefaultDownloadHelper.TABLE_NAME_DOWNLOAD_INFO, DOWNLOAD_INFO_COLUMNS,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_STATUS + "!=?", new String[] {String.valueOf(5)}, null, null,
                DefaultDownloadHelper.DOWNLOAD_COLUMN_CREATE_AT + " desc" );
        // A CopyOnWriteArrayList lets callers iterate a snapshot while other code adds or removes
        // tasks, without ConcurrentModificationException. The nested thread lists remain plain
        // ArrayLists.
        List<DownloadInfo> taskList = new CopyOnWriteArrayList<DownloadInfo>();
        while (downloadcursor.moveToNext()) {
            DownloadInfo downloadInfo = new DownloadInfo();
            taskList.add(downloadInfo);
            inflateDownloadInfo(downloadcursor, downloadInfo);
            Cursor threadcursor = readableDatabase.query(
                    DefaultDownloadHelper.TABLE_NAME_DOWNLOAD_THREAD_INFO,
                    DOWNLOAD_THREAD_INFO_COLUMNS, DefaultDownloadHelper.DOWNLOAD_THREAD_DOWNLOAD_INFO_ID + "=?",
                    new String[] {String.valueOf(downloadInfo.getId())}, null, null, null);
            List<DownloadThreadInfo> threadList = new ArrayList<DownloadThreadInfo>();
            while (threadcursor.moveToNext()) {
                DownloadThreadInfo threadInfo = new DownloadThreadInfo();
                threadList.add(threadInfo);
                inflateDownloadThreadInfo(threadcursor, threadInfo);
            }
            downloadInfo.setDownloadThreadInfos(threadList);
            threadcursor.close();
        }
        downloadcursor.close();
        return taskList;
    }

    /**
     * Fills the object from the cursor's current row. getColumnIndexOrThrow throws
     * IllegalArgumentException for a column absent from the projection. The catch logs the error
     * and returns, leaving that field and all later ones unchanged. Because pkgType is read last,
     * a missing pkgType affects only diffPackage.
     */
    private void inflateDownloadInfo(Cursor downloadcursor, DownloadInfo downloadInfo) {
        try {
            downloadInfo.setId(downloadcursor.getString(downloadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_COLUMN_MAIN_ID)));
            downloadInfo.setTargetId(downloadcursor.getString(downloadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_COLUMN_TARGET_ID)));
            downloadInfo.setVersion(downloadcursor.getString(downloadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_COLUMN_VERSION)));
            downloadInfo.setCreateAt(downloadcursor.getLong(downloadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_COLUMN_CREATE_AT)));
            downloadInfo.setUri(downloadcursor.getString(downloadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_COLUMN_URI)));
            downloadInfo.setPath(downloadcursor.getString(downloadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_COLUMN_PATH)));
            downloadInfo.setSize(downloadcursor.getLong(downloadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_COLUMN_SIZE)));
            downloadInfo.setProgress(downloadcursor.getLong(downloadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_COLUMN_PROGRESS)));
            downloadInfo.setVerifyType(downloadcursor.getInt(downloadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_COLUMN_VERIFY_TYPE)));
            downloadInfo.setDigest(downloadcursor.getString(downloadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_COLUMN_DIGEST)));
            downloadInfo.setStatus(downloadcursor.getInt(downloadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_COLUMN_STATUS)));
            downloadInfo.setFlag(downloadcursor.getString(downloadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_COLUMN_FLAG)));
            // The pkgType column maps to the diffPackage field, and updateDBDownloadInfo writes
            // the value back from getDiffPackage.
            downloadInfo.setDiffPackage(downloadcursor.getInt(downloadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_COLUMN_PKG_TYPE)));
        }catch (IllegalArgumentException e) {
            DownloadLogger.info("DB-Error" + e.getMessage());
        }
    }

    /**
     * Uses the same by-name mapping for a thread row, but a missing column is swallowed without
     * logging, so a partly filled object is returned silently.
     */
    private void inflateDownloadThreadInfo(Cursor threadcursor, DownloadThreadInfo threadInfo) {
        try {
            threadInfo.setId(threadcursor.getInt(threadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_THREAD_MAIN_ID)));
            threadInfo.setThreadId(threadcursor.getInt(threadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_THREAD_ID)));
            threadInfo.setDownloadInfoId(threadcursor.getString(threadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_THREAD_DOWNLOAD_INFO_ID)));
            threadInfo.setUri(threadcursor.getString(threadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_THREAD_URI)));
            threadInfo.setStart(threadcursor.getLong(threadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_THREAD_START)));
            threadInfo.setEnd(threadcursor.getLong(threadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_THREAD_END)));
            threadInfo.setProgress(threadcursor.getLong(threadcursor
                    .getColumnIndexOrThrow(DefaultDownloadHelper.DOWNLOAD_THREAD_PROGRESS)));
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * _id is the primary key, so at most one row matches and the ordering has no effect. Returns
     * null when nothing matches, and no thread rows are loaded.
     */
    @Override
    public DownloadInfo getDownloadedInfoById(String id) {
        DownloadInfo info = null;
        Cursor cursor = readableDatabase.query(DefaultDownloadHelper.TABLE_NAME_DOWNLOAD_INFO,
                DOWNLOAD_INFO_COLUMNS, DefaultDownloadHelper.DOWNLOAD_COLUMN_MAIN_ID + "=?", new String[]{id},
                null, null, DefaultDownloadHelper.DOWNLOAD_COLUMN_CREATE_AT + " desc");
        if (cursor.moveToNext()) {
            info = new DownloadInfo();
            inflateDownloadInfo(cursor, info);
        }
        cursor.close();
        return info;
    }

    @Override
    public DownloadInfo getDownloadedInfoByTarget(String targetId) {
        DownloadInfo info = null;
        // Several tasks can share a targetId, and ascending createAt returns the oldest. For
        // example, rows created at 100 and 200 yield the one at 100, whereas the list queries sort
        // newest first. Returns null on no match and loads no thread rows.
        Cursor cursor = readableDatabase.query(DefaultDownloadHelper.TABLE_NAME_DOWNLOAD_INFO,
                DOWNLOAD_INFO_COLUMNS, DefaultDownloadHelper.DOWNLOAD_COLUMN_TARGET_ID + "=?", new String[]{targetId},
                null, null, DefaultDownloadHelper.DOWNLOAD_COLUMN_CREATE_AT + " asc");
        if (cursor.moveToNext()) {
            info = new DownloadInfo();
            inflateDownloadInfo(cursor, info);
        }
        cursor.close();
        return info;
    }

    @Override
    public void updateDBDownloadInfo(DownloadInfo downloadInfo) {
        // REPLACE removes any row with the same _id and inserts this one, so each save rewrites
        // the whole row. A null in a NOT NULL column such as path or digest makes SQLite abort,
        // because those columns have no default, and execSQL then throws.
        writableDatabase.execSQL(SQL_UPDATE_DOWNLOAD_INFO, new Object[] {
                downloadInfo.getId(),
                downloadInfo.getTargetId(),
                downloadInfo.getVersion(),
                downloadInfo.getCreateAt(),
                downloadInfo.getUri(),
                downloadInfo.getPath(),
                downloadInfo.getSize(),
                downloadInfo.getProgress(),
                downloadInfo.getVerifyType(),
                downloadInfo.getDigest(),
                downloadInfo.getStatus(),
                downloadInfo.getFlag(),
                downloadInfo.getDiffPackage()
        });
    }

    @Override
    public void updateDBDownloadThread(DownloadThreadInfo downloadThreadInfo) {
        // Upserts a single thread row keyed by its _id, so saving progress again for the same
        // thread overwrites that row. The seven values follow SQL_UPDATE_DOWNLOAD_THREAD_INFO.
        writableDatabase.execSQL(SQL_UPDATE_DOWNLOAD_THREAD_INFO, new Object[] {
                downloadThreadInfo.getId(),
                downloadThreadInfo.getThreadId(),
                downloadThreadInfo.getDownloadInfoId(),
                downloadThreadInfo.getUri(),
                downloadThreadInfo.getStart(),
                downloadThreadInfo.getEnd(),
                downloadThreadInfo.getProgress()
        });
    }

    @Override
    public void delete(DownloadInfo downloadInfo) {
        // Deletes the task row first and then every thread row pointing at it, because the schema
        // does not cascade deletes.
        writableDatabase.delete(DefaultDownloadHelper.TABLE_NAME_DOWNLOAD_INFO, DefaultDownloadHelper.DOWNLOAD_COLUMN_MAIN_ID + "=?",
                new String[] {
                        String.valueOf(downloadInfo.getId())
                }
        );
        writableDatabase.delete(DefaultDownloadHelper.TABLE_NAME_DOWNLOAD_THREAD_INFO, DefaultDownloadHelper.DOWNLOAD_THREAD_DOWNLOAD_INFO_ID + "=?",
                new String[] {
                        String.valueOf(downloadInfo.getId())
                }
        );
    }

    @Override
    public void delete(DownloadThreadInfo threadInfo) {
        // Deletes only the thread row with this _id. The parent task row and the other thread rows
        // remain.
        writableDatabase.delete(DefaultDownloadHelper.TABLE_NAME_DOWNLOAD_THREAD_INFO,
                DefaultDownloadHelper.DOWNLOAD_THREAD_MAIN_ID + "=?", new String[] {
                        String.valueOf(threadInfo.getId())
                });
    }
}
