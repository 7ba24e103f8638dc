/*
 * Sets up and controls the shared Logger for this module. init points it at a daily file under
 * <filesDir>/log/ap and gives it a header built by LogTag. register routes each level to LogUtil,
 * and closeLog installs a sink whose methods ignore their arguments. uploadLog starts a background
 * LogUploadTask over the same directory, but only on Wi-Fi and when ConfigSwitch enables uploads.
 * Every method except uploadLog synchronises on the class.
 */
package com.alipay.deviceid.apdid.logger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.deviceid.apdid.config.ConfigSwitch;
import com.alipay.deviceid.apdid.network.service.impl.RpcService;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class LogClient {
    /**
     * Appended to the files directory by both init and uploadLog, so the uploader reads the
     * directory Logger writes to.
     */
    public static final String LOG_DIR = "/log/ap";

    public static synchronized void init(Context context, String extraA, String extraB, String extraC) {
        LogTag prepareLogTag = prepareLogTag(context, extraA, extraB, extraC);
        // The file name changes per day, so logs for different days end up in different files
        // within LOG_DIR.
        Logger.init(context.getFilesDir().getAbsolutePath() + LOG_DIR, getCurrentLogFileName(), prepareLogTag.toString());
    }

    public static synchronized void register() {
        // Each callback passes tag and message to the LogUtil method of the same level, unchanged.
        Logger.register(new Logger.LogFun() {
            @Override
            public final void vv(String tag, String message) {
                LogUtil.verbose(tag, message);
            }

            @Override
            public final void dd(String tag, String message) {
                LogUtil.debug(tag, message);
            }

            @Override
            public final void ii(String tag, String message) {
                LogUtil.info(tag, message);
            }

            @Override
            public final void ww(String tag, String message) {
                LogUtil.warn(tag, message);
            }

            @Override
            public final void ee(String tag, String message) {
                LogUtil.error(tag, message);
            }
        });
    }

    public static synchronized void closeLog() {
        // Every method has an empty body, so messages sent to this sink are dropped.
        Logger.register(new Logger.LogFun() {
            @Override
            public final void vv(String tag, String message) {
            }

            @Override
            public final void dd(String tag, String message) {
            }

            @Override
            public final void ii(String tag, String message) {
            }

            @Override
            public final void ww(String tag, String message) {
            }

            @Override
            public final void ee(String tag, String message) {
            }
        });
    }

    public static synchronized void write(String message, Throwable throwable) {
        Logger.collect(message);
        Logger.collect(throwable);
    }

    public static void uploadLog(Context context, RpcService rpcService) {
        // Both the Wi-Fi check and the config switch must pass. The upload runs on a new thread so
        // the caller is not blocked by file reading or the RPC.
        if (isConnectedWifi(context) && ConfigSwitch.isLogUploadEnabled(context)) {
            LogUploader logUploader = new LogUploader(context.getFilesDir().getAbsolutePath() + LOG_DIR, rpcService);
            new Thread(new LogUploadTask(logUploader)).start();
        }
    }

    private static LogTag prepareLogTag(Context context, String extraA, String extraB, String extraC) {
        // The token base and version are fixed strings; the three extras are passed through for
        // LogTag to truncate.
        return new LogTag(Build.MODEL, context.getApplicationContext().getApplicationInfo().packageName, "apdid-sdk-token-base", "2.5.0.20250429180854", extraA, extraB, extraC);
    }

    private static String getCurrentLogFileName() {
        // Uses the default time zone; the result must match the name LogUploader treats as today's
        // file.
        return new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".log";
    }

    private static boolean isConnectedWifi(Context context) {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } else {
            activeNetworkInfo = null;
        }
        // Type 1 is ConnectivityManager.TYPE_WIFI. A missing manager or no active network gives
        // false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 1;
    }
}
