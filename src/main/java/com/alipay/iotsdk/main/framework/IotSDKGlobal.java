/*
 * Holds shared process-wide objects: a handler on the main looper, a cached thread pool and a Room
 * database stored in iot_sdk.db. The context is static and must be set with setContext before the
 * first getInstance call, because the constructor builds the database from the storage context
 * derived from it. getInstance creates the single instance lazily while holding the class lock.
 */
package com.alipay.iotsdk.main.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.room.Room;

import com.alipay.iotsdk.common.util.DeviceEUtils;
import com.alipay.iotsdk.main.framework.database.IoTSDKDatabase;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class IotSDKGlobal {
    private static final String TAG = IotSDKGlobal.class.getSimpleName();

    private static IotSDKGlobal instance;
    private Handler mainHandler;
    private ExecutorService threadPool;
    private static Context context;
    private IoTSDKDatabase database;

    private IotSDKGlobal() {
        Log.i(TAG, "IotSDKGlobal begin");
        try {
            mainHandler = new Handler(Looper.getMainLooper());
            threadPool = Executors.newCachedThreadPool();

            // Queries may run on the main thread, and a schema version with no matching migration
            // drops and recreates the tables, losing the rows stored in them.
            database =
                    Room.databaseBuilder(getStorageContext(), IoTSDKDatabase.class, "iot_sdk.db")
                            .allowMainThreadQueries().fallbackToDestructiveMigration().build();
        } catch (Throwable e) {
            // Failures are only logged; fields not yet assigned stay null and their getters return
            // null, and getInstance never retries because the instance is already stored.
            Log.e(TAG, e.toString());
        }
        Log.i(TAG, "IotSDKGlobal end");
    }

    public static synchronized IotSDKGlobal getInstance() {
        if (instance == null) {
            instance = new IotSDKGlobal();
        }
        return instance;
    }

    public static void setContext(Context context) {
        IotSDKGlobal.context = context;
    }

    /**
     * Computed again on every call from the stored context, so it reflects any later setContext.
     */
    public static Context getStorageContext() {
        return DeviceEUtils.getStorageContext(context);
    }

    public static Context getContext() {
        return context;
    }

    public IoTSDKDatabase getDatabase() {
        return database;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    /**
     * Later callers get the new pool; the old one is not shut down here.
     */
    public void setThreadPool(ExecutorService threadPool) {
        this.threadPool = threadPool;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
}
