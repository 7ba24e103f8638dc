/*
 * Defines the SQLite schema for persisted downloads. One table holds download tasks and the other
 * holds per-thread byte ranges, linked by storing the task's _id in each thread row's
 * downloadInfoId. SQLiteOpenHelper calls onCreate on a fresh database file and onUpgrade when the
 * stored version is below DB_VERSION.
 */
package com.alipay.iotsdk.main.network.download.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "download", Level = "framework", Product = "IoTSDK-Core")
public class DefaultDownloadHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on existing databases, but onUpgrade acts
     * only when the new version is exactly 2.
     */
    private static final int DB_VERSION = 2;

    public static final String DATABASE_NAME = "download_info.db";

    public static final String TABLE_NAME_DOWNLOAD_INFO = "download_info";

    public static final String TABLE_NAME_DOWNLOAD_THREAD_INFO = "download_thread_info";

    public static final String DOWNLOAD_COLUMN_MAIN_ID = "_id";
    public static final String DOWNLOAD_COLUMN_TARGET_ID = "targetId";
    public static final String DOWNLOAD_COLUMN_VERSION = "version";
    public static final String DOWNLOAD_COLUMN_CREATE_AT = "createAt";
    public static final String DOWNLOAD_COLUMN_URI = "uri";
    public static final String DOWNLOAD_COLUMN_PATH = "path";
    public static final String DOWNLOAD_COLUMN_SIZE = "size";
    public static final String DOWNLOAD_COLUMN_PROGRESS = "progress";
    public static final String DOWNLOAD_COLUMN_VERIFY_TYPE = "verifyType";
    public static final String DOWNLOAD_COLUMN_DIGEST = "digest";
    public static final String DOWNLOAD_COLUMN_STATUS = "status";
    public static final String DOWNLOAD_COLUMN_FLAG = "flag";
    public static final String DOWNLOAD_COLUMN_PKG_TYPE = "pkgType";

    public static final String DOWNLOAD_THREAD_MAIN_ID = "_id";
    public static final String DOWNLOAD_THREAD_ID = "threadId";
    public static final String DOWNLOAD_THREAD_DOWNLOAD_INFO_ID = "downloadInfoId";
    public static final String DOWNLOAD_THREAD_URI = "uri";
    public static final String DOWNLOAD_THREAD_START = "threadStart";
    public static final String DOWNLOAD_THREAD_END = "threadEnd";
    public static final String DOWNLOAD_THREAD_PROGRESS = "progress";

    /**
     * The null CursorFactory selects the default cursors. The file is not opened until the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public DefaultDownloadHelper(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This is the only upgrade step, from version 1 to 2. The column is added without NOT NULL
        // because SQLite rejects ADD COLUMN NOT NULL when there is no default. Rows written before
        // the upgrade therefore hold NULL in pkgType, while freshly created tables require a
        // value.
        if (newVersion == 2) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_DOWNLOAD_INFO + " ADD COLUMN " +
                    DOWNLOAD_COLUMN_PKG_TYPE + " INTEGER");
        }
    }

    /**
     * Both statements use IF NOT EXISTS, so running this on a database that already has the tables
     * leaves them and their rows untouched.
     */
    private void createTable(SQLiteDatabase db) {
        // download_info
        StringBuilder createDownloadInfoSql = new StringBuilder();
        // The TEXT PRIMARY KEY on _id is what lets REPLACE INTO overwrite a row instead of
        // duplicating it. Columns typed LONG get SQLite's NUMERIC affinity because the name
        // contains no INT.
        createDownloadInfoSql.append("CREATE TABLE IF NOT EXISTS ")
                .append(TABLE_NAME_DOWNLOAD_INFO).append(" (")
                .append(DOWNLOAD_COLUMN_MAIN_ID).append(" TEXT PRIMARY KEY NOT NULL,")
                .append(DOWNLOAD_COLUMN_TARGET_ID).append(" TEXT NOT NULL,")
                .append(DOWNLOAD_COLUMN_VERSION).append(" TEXT NOT NULL,")
                .append(DOWNLOAD_COLUMN_CREATE_AT).append(" LONG,")
                .append(DOWNLOAD_COLUMN_URI).append(" TEXT NOT NULL,")
                .append(DOWNLOAD_COLUMN_PATH).append(" TEXT NOT NULL,")
                .append(DOWNLOAD_COLUMN_SIZE).append(" LONG NOT NULL,")
                .append(DOWNLOAD_COLUMN_PROGRESS).append(" LONG NOT NULL,")
                .append(DOWNLOAD_COLUMN_VERIFY_TYPE).append(" LONG NOT NULL,")
                .append(DOWNLOAD_COLUMN_DIGEST).append(" TEXT NOT NULL,")
                .append(DOWNLOAD_COLUMN_STATUS).append(" INTEGER NOT NULL,")
                .append(DOWNLOAD_COLUMN_FLAG).append(" TEXT,")
                .append(DOWNLOAD_COLUMN_PKG_TYPE).append(" INTEGER NOT NULL")
                .append(");");
        db.execSQL(createDownloadInfoSql.toString());

        // thread info
        StringBuilder createThreadInfoSql = new StringBuilder();
        // Thread rows refer to their task only through downloadInfoId, with no foreign key.
        // Removing a task row therefore leaves its thread rows unless the caller deletes them as
        // well.
        createThreadInfoSql.append("CREATE TABLE IF NOT EXISTS ")
                .append(TABLE_NAME_DOWNLOAD_THREAD_INFO).append(" (")
                .append(DOWNLOAD_THREAD_MAIN_ID).append(" TEXT PRIMARY KEY NOT NULL,")
                .append(DOWNLOAD_THREAD_ID).append(" TEXT NOT NULL,")
                .append(DOWNLOAD_THREAD_DOWNLOAD_INFO_ID).append(" TEXT NOT NULL,")
                .append(DOWNLOAD_THREAD_URI).append(" TEXT NOT NULL,")
                .append(DOWNLOAD_THREAD_START).append(" LONG NOT NULL,")
                .append(DOWNLOAD_THREAD_END).append(" LONG NOT NULL,")
                .append(DOWNLOAD_THREAD_PROGRESS).append(" LONG NOT NULL")
                .append(");");
        db.execSQL(createThreadInfoSql.toString());
    }
}
