/*
 * Static Android helpers for package lookups, foreground notifications, launching remote
 * components and small file I/O. Lookups go through PackageManager and turn an empty name or an
 * unknown package into an empty string, zero, false or null instead of throwing. The launch and
 * bind helpers all build one implicit intent through getIntent, scoped by action and package, and
 * drop the failures they catch. The logger-root helpers either create an app-scoped documents
 * folder or point at a shared external-storage folder without creating it.
 */
package com.alipay.iot.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.iot.master.SlaveInfo;
import cn.norrilix.pos.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class AlipayIoTServiceUtil {
    private static final String TAG = AlipayIoTServiceUtil.class.getSimpleName();

    public static String getServicePackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Returns the installed APK path of the calling app itself. The two-argument overload does the
     * same for another package.
     */
    public static String getRollbackFilePath(Context context) {
        return context.getApplicationInfo().sourceDir;
    }

    /**
     * Reads the calling app's versionName through getPackageInfo. Returns an empty string when the
     * context is null or the lookup fails.
     */
    public static String getVersionName(Context context) {
        String name = "";
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            name = packageInfo.versionName;
        }
        return name;
    }

    /**
     * Same lookup as getVersionName, but returns the integer versionCode and falls back to 0 on
     * any failure.
     */
    public static int getVersionCode(Context context) {
        int code = 0;
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            code = packageInfo.versionCode;
        }
        return code;
    }

    /**
     * Only tests whether the shared alipay/iotsdk folder in public external storage exists. Unlike
     * getLoggerRoot(Context), it never creates the folder, and it logs the path on every call.
     */
    public static boolean isIoTSdkLoggerRoot() {
        String IoTSdkLoggerRoot = Environment.getExternalStoragePublicDirectory("").getAbsolutePath() + "/alipay/iotsdk";
        Log.i(TAG, "IoTSdkLoggerRoot:" + IoTSdkLoggerRoot);
        return new File(IoTSdkLoggerRoot).exists();
    }

    /**
     * Delegates to getLoggerRoot(Context), so calling this also creates that directory. A failed
     * lookup there yields an empty string, which is passed through here as an empty string.
     */
    public static String getNetProxyPrefix(Context context) {
        String proxyPrefix = getLoggerRoot(context);
        Log.i(TAG, "getNetProxyPrefix: " + proxyPrefix);
        return TextUtils.isEmpty(proxyPrefix) ? "" : proxyPrefix;
    }

    /**
     * Appends alipay/uniservice to the app's external documents directory and creates the result
     * through mkDir. If getExternalFilesDir returns null, the chained call throws before the
     * assignment, and loggerRoot stays empty. A false from mkDir is ignored, so the path is
     * returned even if it could not be created.
     */
    public static String getLoggerRoot(Context context) {
        String loggerRoot = "";
        try {
            loggerRoot = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/alipay/uniservice";
            Log.i(TAG, "LoggerRoot:" + loggerRoot);
            mkDir(loggerRoot);
        } catch (Throwable throwable) {
            Log.e(TAG, "getLoggerRoot error" + throwable.getMessage());
        }
        return loggerRoot;
    }


    /**
     * Returns true whenever the path already exists, even as a plain file. Otherwise it returns
     * the result of mkdirs, which also creates any missing parent folders.
     */
    public static boolean mkDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            return file.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * A null or empty name returns an empty string without a lookup. An unknown package returns an
     * empty string after an error log.
     */
    public static String getVersionNameFromPackage(Context context, String pkgName) {
        String versionName = "";

        if (pkgName == null || pkgName.isEmpty()) {
            return versionName;
        }

        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            AlipayIoTLogger.e(TAG, " Get target package version name error: " + e.getMessage());
        }

        return versionName;
    }

    /**
     * Returns versionCode as decimal text, for example 42 becomes "42". This lets failure be
     * signalled by an empty string, as in getVersionNameFromPackage.
     */
    public static String getVersionCodeFromPackage(Context context, String pkgName) {
        String versionCode = "";

        if (pkgName == null || pkgName.isEmpty()) {
            return versionCode;
        }

        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                versionCode = String.valueOf(packageInfo.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AlipayIoTLogger.e(TAG, " Get target package versionCode error: " + e.getMessage());
        }

        return versionCode;
    }

    /**
     * True when the installed package has ApplicationInfo.FLAG_SYSTEM or the further flag bit
     * 0x800000 set. Returns false for an empty name or an unknown package.
     */
    public static boolean isSystemPreloadApp(Context context, String pkgName) {
        boolean isSystem = false;

        if (pkgName == null || pkgName.isEmpty()) {
            return isSystem;
        }

        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                        || (packageInfo.applicationInfo.flags & 0x800000) != 0) {
                    isSystem = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            AlipayIoTLogger.e(TAG, " Get target package versionCode error: " + e.getMessage());
        }

        return isSystem;
    }

    /**
     * Takes the path of an APK archive, not an installed package name, and returns its display
     * label. Returns an empty string when the archive cannot be parsed or the label fails to load.
     */
    public static String getAppNameFromPackage(Context context, String packagePath) {
        String packageName = "";

        if (packagePath == null || packagePath.isEmpty()) {
            return packageName;
        }

        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo = manager.getPackageArchiveInfo(packagePath,
                PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            try {
                // Pointing both source paths at the archive lets loadLabel read the label from the
                // file's own resources, because the package is not installed.
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                appInfo.sourceDir = packagePath;
                appInfo.publicSourceDir = packagePath;
                packageName = appInfo.loadLabel(manager).toString();
            } catch (Exception e) {
                AlipayIoTLogger.e(TAG, " Get target package app name error: " + e.getMessage());
            }
        }

        return packageName;
    }
    
    /**
     * Resolves another installed package, unlike the one-argument overload. Returns null, never an
     * empty string, for an empty name, an unknown package or missing application info, and logs
     * any exception.
     */
    public static String getRollbackFilePath(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return null;
        }

        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = manager.getPackageInfo(pkgName, 0);
            if (packageInfo == null || packageInfo.applicationInfo == null
                    || packageInfo.applicationInfo.sourceDir == null) {
                return null;
            } else {
                return packageInfo.applicationInfo.sourceDir;
            }

        } catch (Exception e) {
            AlipayIoTLogger.e(TAG, " Get target package file path error: " + e.getMessage());
        }

        return null;
    }

    /**
     * Shared by getVersionName and getVersionCode. Always queries the context's own package, and
     * returns null for a null context or a failed lookup.
     */
    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }

        PackageInfo packageInfo = null;
        PackageManager manager = context.getPackageManager();
        String serviceName = context.getPackageName();
        try {
            packageInfo = manager.getPackageInfo(serviceName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            AlipayIoTLogger.e(TAG, " Get target package info error: " + e.getMessage());
        }
        return packageInfo;
    }

    /**
     * Uses the service's hashCode as the notification id and its simple class name as the channel
     * id, so each service class gets its own channel.
     */
    public static void setAsForegroundService(Service service) {
        if (service == null) {
            return;
        }

        setAsForegroundService(service, service.hashCode(), service.getClass().getSimpleName());
    }

    /**
     * Promotes the service to the foreground. On Android O and later a channel is required, so an
     * empty channelID makes the call a no-op; the channel is created with low importance and uses
     * its id as its display name. Older versions get a bare Notification. Any exception, such as
     * one from startForeground, is only logged.
     */
    public static void setAsForegroundService(Service service, int id, String channelID) {
        if (service == null) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (TextUtils.isEmpty(channelID)) {
                    return;
                }
                NotificationChannel notificationChannel = new NotificationChannel(channelID, channelID,
                        NotificationManager.IMPORTANCE_LOW);
                NotificationManager mgr = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                mgr.createNotificationChannel(notificationChannel);
                Notification.Builder builder = new Notification.Builder(service, channelID);
                builder.setSmallIcon(R.drawable.ic_launcher);
                Bitmap bm = BitmapFactory.decodeResource(service.getResources(), R.drawable.ic_launcher);
                builder.setLargeIcon(bm);
                Notification notification = builder.build();
                service.startForeground(id, notification);
            } else {
                service.startForeground(id, new Notification());
            }
        } catch (Exception e) {
            AlipayIoTLogger.e(TAG, e.getMessage());
        }
    }

    /**
     * Dispatches on slaveType; any other type, or a null context or slave, does nothing. actName
     * is passed on as the intent action.
     */
    public static void launchRemoteSlave(Context context, SlaveInfo slave) {
        if (context == null || slave == null) {
            return;
        }
        if (slave.slaveType == SlaveInfo.SlaveType.Service) {
            launchRemoteService(context, slave.actName, slave.pkgName);
        } else if (slave.slaveType == SlaveInfo.SlaveType.Activity) {
            launchRemoteActivity(context, slave.actName, slave.pkgName);
        }
    }

    /**
     * Only SecurityException is caught here, so other failures from startService reach the caller.
     * Nothing happens when getIntent returns null.
     */
    public static void launchRemoteService(Context context, String actName, String pkgName) {
        Intent intent = getIntent(context, actName, pkgName);
        if (intent != null) {
            try {
                context.startService(intent);
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * Every exception from startActivity is caught, so an action that matches no activity is
     * silently ignored.
     */
    public static void launchRemoteActivity(Context context, String actName, String pkgName) {
        Intent intent = getIntent(context, actName, pkgName);
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Binds with BIND_AUTO_CREATE. The boolean result of bindService is discarded and exceptions
     * are swallowed, so callers hear of a connection only through the ServiceConnection callbacks.
     */
    public static void bindRemoteService(Context context, String actName, String pkgName, ServiceConnection connection) {
        Intent intent = getIntent(context, actName, pkgName);
        if (intent != null && connection != null) {
            try {
                context.bindService(intent, connection,
                        Context.BIND_AUTO_CREATE);

            } catch (Exception e) {
            }

        }
    }

    /**
     * Scans every package the manager returns and compares names exactly. The activity and service
     * flags add detail that this check never reads.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
            if (packageInfos != null && packageInfos.size() > 0) {
                for (PackageInfo info : packageInfos) {
                    if (info.packageName.equals(packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds an implicit intent matched by action and restricted to pkgName.
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-activity context. Returns null for
     * a null context or an empty action or package.
     */
    private static Intent getIntent(Context context, String actName, String pkgName) {
        if (context != null && !TextUtils.isEmpty(actName) && !TextUtils.isEmpty(pkgName)) {
            Intent intent = new Intent();
            intent.setAction(actName);
            intent.setPackage(pkgName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        return null;
    }

    /**
     * The same shared path that isIoTSdkLoggerRoot tests, returned without checking or creating
     * it. The Context overload instead returns the app-scoped uniservice folder.
     */
    public static String getLoggerRoot(){
        return  Environment.getExternalStoragePublicDirectory("").getAbsolutePath() + "/alipay/iotsdk";
    }


    /**
     * Creates the file if it is not yet a regular file, and FileOutputStream then truncates it, so
     * earlier content is replaced. writeBytes writes one byte per char, its low eight bits. A
     * missing parent directory makes createNewFile throw IOException to the caller.
     */
    public static void writeToFile(String filePaht, String content) throws IOException {
        File desFile = new File(filePaht);
        if (!desFile.isFile()) {
            desFile.createNewFile();
        }

        DataOutputStream outStream = new DataOutputStream(new FileOutputStream(desFile));
        try {
            outStream.writeBytes(content);
        } finally {
            outStream.close();
        }
    }

    /**
     * Joins all lines with their line terminators removed, so "a\nb" reads back as "ab". An
     * unreadable or missing file is logged and returns whatever was read so far, which is an empty
     * string if nothing was read.
     */
    public static String readFile(String filePath) {
        String content = "";
        File file = new File(filePath);
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                content += line;
            }
            bufferedReader.close();
        } catch (IOException e) {
            AlipayIoTLogger.e(TAG, " readFile error: " + e.getMessage());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }
        return content;
    }
}
