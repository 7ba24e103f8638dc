package com.alipay.iotsdk.base.command.biz.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Keeps the reset-password token that the lock sets with DevicePolicyManager, so a later lock or
 * unlock can use it again. One row at most.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class DBManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "system_command.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_TOKEN = "reset_pwd_token";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_TOKEN = "token";

    private static DBManager mInstance;

    private DBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The first caller's context creates the instance.
     */
    public static synchronized DBManager instance(Context context) {
        if (null == mInstance) {
            mInstance = new DBManager(context.getApplicationContext());
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_TOKEN + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_TOKEN + " BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Null when no token was stored.
     */
    public synchronized byte[] getResetPwdToken() {
        Cursor cursor = getReadableDatabase().query(TABLE_TOKEN, new String[]{COLUMN_TOKEN},
                COLUMN_ID + " = ?", new String[]{"1"}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void setResetPwdToken(byte[] token) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, 1);
        values.put(COLUMN_TOKEN, token);
        getWritableDatabase().insertWithOnConflict(TABLE_TOKEN, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
