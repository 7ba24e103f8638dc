/*
 * Locates and validates a native-library bundle file for the app, with zip, hashing and file
 * helpers around it. findBundle picks the expected location by Android version and compares an
 * existing file's MD5 with the matching lib/ entry inside the app's own APK. It calls copyBundle
 * when the file is missing or differs. copyBundle tries three sources in order: the APK entry, an
 * asset under bpaas/, then an HTTP download. It keeps the result only if the file's package
 * signature matches a fixed SHA-1 fingerprint.
 */
package com.alipay.iot.sdk.core.bundleapi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class IoHubBundleUtils {

    private static final String TAG = "IoHubBundleUtils";

    public static final String IOHUB_BUNDLE_NAME = "iotsdk-component-iohub";
    public static final String IOHUB_BUNDLE_APPID = "SDK_Bundle_IoHub";
    public static final String IOHUB_BUNDLE_PACKAGE_NAME = "com.alipay.iotsdk.component.iohub";

    public static final String IOHUB_BUNDLE_VERSION_KEY = "iohub_bundle_version";
    public static final String MAIN_FILE_NAME = "main.properties";

    public static final String IOHUB_BUNDLE_UPGRADE_VERSION_KEY = "iohub_bundle_upgrade_version";
    public static final String IOHUB_BUNDLE_UPGRADE_TASKID = "iohub_bundle_ota_taskid";

    /**
     * Passed to Context.getDir with mode 0, which creates the private directory if needed and
     * returns it under the app's data directory.
     */
    private static final String PLUGINS_DIR = "plugins";

    /**
     * Every bundle path starts here, so a null context fails fast with IllegalArgumentException
     * instead of a later NullPointerException.
     */
    public static File getPluginsDir(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not null");
        }
        return context.getDir(PLUGINS_DIR, 0);
    }

    /**
     * Returns the usable bundle file, or null when it was missing or stale and no source could
     * supply a correctly signed copy.
     */
    public static File findBundle(final Context context, final String bundleName, boolean isExternal,
            String downloadUrl) {
        File pluginsDir = getPluginsDir(context);
        // Matches plugin jars named bundleName*.jar so their count can be logged; the log shows -1
        // when listFiles returns null.
        File[] files = pluginsDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String name = pathname.getName();
                boolean accept = name.startsWith(bundleName) && name.endsWith(".jar");
                if (accept) {
                    Log.d(TAG, "found bundle " + name);
                }
                return accept;
            }
        });

        ApplicationInfo appInfo = context.getApplicationContext().getApplicationInfo();
        String nativeLibraryDir = appInfo.nativeLibraryDir;
        Log.i(TAG, "findBundle external size="
                + (files == null ? -1 : files.length)
                + "; nativeLibraryDir=" + nativeLibraryDir);

        File bundle = null;
        boolean needCopy = false;
        // For bundleName "iotsdk-component-iohub" this gives "libiotsdk-component-iohub.so", which
        // is also the entry name searched for inside the APK.
        String soName = "lib" + bundleName + ".so";
        String fileName = soName;
        boolean exists = false;
        // Up to API 22 the bundle is expected as plugins/<bundleName>.apk. Newer systems look for
        // the .so in the native library directory, and fileName stays the .so name.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            fileName = bundleName + ".apk";
            bundle = new File(pluginsDir, fileName);
            exists = bundle.exists();
            if (!exists) {
                Log.i(TAG, "loadHandler old system");
            }
        } else {
            // If the system reports no native library directory, fall back to a "lib" directory
            // beside the plugins directory.
            File libDir = !TextUtils.isEmpty(nativeLibraryDir) ? new File(nativeLibraryDir) :
                            new File(pluginsDir.getParentFile(), "lib");
            bundle = new File(libDir, soName);
            exists = bundle.exists();
        }

        Log.i(TAG, "findBundle internal exists " + exists);
        needCopy = !exists;

        if (exists) {
            // check md5 for internal bundle changes
            String entryMd5 = getInnerBundleMd5(appInfo.sourceDir, soName);
            if (entryMd5 != null) {
                String nowMd5 = SdkMd5Utils.getFileMd5Hex(bundle.getAbsolutePath());
                // An unreadable file yields INVALID_MD5 and counts as a change, so the file is
                // deleted and copied again.
                if (SdkMd5Utils.INVALID_MD5.equals(nowMd5) || !TextUtils.equals(entryMd5, nowMd5)) {
                    Log.i(TAG, "findBundle internal change " + nowMd5 + " ->" + entryMd5);
                    bundle.delete();
                    needCopy = true;
                }
            }
        }

        if (needCopy) {
            // On newer systems the copy lands in the plugins directory under the .so name, not in
            // the native library directory that was checked.
            bundle = copyBundle(context, appInfo.sourceDir, soName, pluginsDir, fileName,
                    downloadUrl);
            if (bundle != null) {
                Log.i(TAG, "findBundle internal from apk " + bundle.getAbsolutePath());
            } else {
                Log.e(TAG, "findBundle internal not found!! " + fileName);
                return null;
            }
        } else {
            Log.i(TAG, "findBundle internal from lib " + bundle.getName());
        }
        return bundle;
    }

    /**
     * Streams the APK as a zip and hashes the first non-directory lib/ entry whose name ends with
     * fileName. Returns null if none matches or reading fails.
     */
    private static String getInnerBundleMd5(String sourceDir, String fileName) {
        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(new FileInputStream(sourceDir));

            ZipEntry entry;
            String name;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                name = entry.getName();
                if (name.startsWith("lib/") && !entry.isDirectory()) {
                    if (name.endsWith(fileName)) {
                        // getStreamMd5 reads until this entry ends, so only that entry's bytes are
                        // hashed. The return still runs the finally block that closes the zip.
                        return SdkMd5Utils.getStreamMd5(zipInputStream);
                    }
                }
            }
        } catch (Throwable e) {
            Log.w(TAG, "getInnerBundleMd5 error", e);
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.closeEntry();
                } catch (Throwable e) {
                }
                try {
                    zipInputStream.close();
                } catch (Throwable e) {
                }
            }
        }
        Log.w(TAG, "getInnerBundleMd5 no found " + fileName + ", apk=" + sourceDir);
        return null;
    }

    /**
     * Deletes any old target, then fills it from the first source that works. The result is
     * returned only if checkSign accepts it; otherwise the target is deleted and null is returned.
     */
    private static File copyBundle(Context context, String sourceDir, String soName,
            File pluginsDir, String fileName, String downloadUrl) {
        Log.i(TAG, "copyBundle -> apk= " + sourceDir
                + ", soName=" + soName + ", targetDir=" + pluginsDir.getAbsolutePath()
                + ", targetName=" + fileName);

        boolean success = false;
        File target = new File(pluginsDir, fileName);
        // Removing the stale file first means a failed copy never leaves an old bundle to be
        // picked up.
        if (target.exists()) {
            target.delete();
        }

        // try native lib apk
        Log.i(TAG, "start copy bundle from apk " + sourceDir);
        ZipInputStream zipInputStream = null;
        try {
            int bufLen = 16 * 1024;
            zipInputStream = new ZipInputStream(new FileInputStream(sourceDir));

            ZipEntry entry = null;
            String name;
            byte[] buf = new byte[bufLen];
            int readed;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                name = entry.getName();
                Log.i(TAG, "copyBundle entry " + name);
                if (name.startsWith("lib/") && !entry.isDirectory()) {
                    // Any ABI folder matches, for example lib/arm64-v8a/ or lib/armeabi-v7a/, so
                    // the first matching entry in zip order is the one copied.
                    if (name.endsWith(soName)) {
                        pluginsDir.mkdirs();
                        FileOutputStream fos = new FileOutputStream(target.getAbsolutePath());
                        try {
                            while ((readed = zipInputStream.read(buf)) != -1) {
                                fos.write(buf, 0, readed);
                            }
                        } catch (Throwable e) {
                            close(fos);
                            throw e;
                        }
                        try {
                            // A failure to flush or close is only logged; the copy still counts as
                            // successful.
                            fos.flush();
                            fos.close();
                        } catch (Throwable e) {
                            Log.w(TAG, "close out error", e);
                        }
                        success = true;
                        Log.i(TAG, "end copy bundle from apk success");
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            Log.w(TAG, "copyBundle error", e);
            // Any read or write error leaves no partial file behind; the later sources can still
            // write the target.
            target.delete();
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.closeEntry();
                } catch (Throwable e) {
                }
                try {
                    zipInputStream.close();
                } catch (Throwable e) {
                }
            }
        }

        if (!success) {
            // check from assets
            boolean assets = copyAssets(context, "bpaas/" + soName, target);
            if (assets) {
                Log.i(TAG, "end copy bundle from assets success");
                success = true;
            }
        }

        // The download is the last source and runs only when a URL was given.
        if (!success && downloadUrl != null) {
            // try download
            boolean fetch = downloadFile(downloadUrl, target);
            if (fetch) {
                Log.i(TAG, "end copy bundle from remote success");
                success = true;
            }
        }

        // The signature check runs whichever source filled the target, so a file that can't be
        // parsed as a package archive is rejected too.
        if (success && checkSign(context, target.getAbsolutePath())) {
            return target;
        } else {
            target.delete();
            Log.i(TAG, "end copy bundle fail " + success);
            return null;
        }
    }

    /**
     * Loads the named entry of a zip as Properties. Returns null when the entry is absent or the
     * file can't be opened.
     */
    public static Properties readProperties(File bundleJar, String name) {
        Properties properties = null;
        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(new FileInputStream(bundleJar));

            ZipEntry entry = null;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                if (TextUtils.equals(entry.getName(), name)) {
                    properties = new Properties();
                    properties.load(zipInputStream);
                    break;
                }
            }
        } catch (Throwable e) {
            Log.w(TAG, "readProperties error", e);
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.closeEntry();
                } catch (Throwable e) {
                }
                try {
                    zipInputStream.close();
                } catch (Throwable e) {
                }
            }
        }
        return properties;
    }

    /**
     * Accepts the file only if at least one of its signatures hashes to the fixed fingerprint. A
     * missing package info or an empty signature list returns false, and errors on single
     * signatures are skipped.
     */
    private static boolean checkSign(Context clientContext, String bundlePath) {
        PackageInfo localPackageInfo = getLocalPackageInfo(clientContext, bundlePath);
        if (localPackageInfo == null) {
            Log.w(TAG, "checkSign packageInfo not found!" + bundlePath);
            return false;
        }

        if (localPackageInfo.signatures == null || localPackageInfo.signatures.length == 0) {
            Log.w(TAG, "checkSign signatures not found!" + bundlePath);
            return false;
        }

        for (int i = 0; i < localPackageInfo.signatures.length; i++) {
            try {
                String nowSignString = encode2SHA1(localPackageInfo.signatures[i].toByteArray());
                Log.i(TAG, "checkSign sha1" + nowSignString);
                // Compared in the same uppercase, colon-separated form that encode2SHA1 produces.
                if ("66:E1:44:D2:EE:07:E1:59:90:39:A1:73:47:52:9C:19:CC:18:13:72".equals(nowSignString)) {
                    return true;
                }
            } catch (Throwable e) {
            }
        }
        return false;
    }

    /**
     * Returns null when the archive can't be parsed or the lookup throws; the exception is
     * swallowed.
     */
    private static PackageInfo getLocalPackageInfo(Context clientContext, String bundlePath) {
        int getFlags = PackageManager.GET_SIGNATURES;
        PackageInfo localPackageInfo = null;
        try {
            PackageManager pm = clientContext.getPackageManager();
            localPackageInfo = pm.getPackageArchiveInfo(bundlePath, getFlags);
        } catch (Throwable t) {
        }
        return localPackageInfo;
    }

    /**
     * Formats a SHA-1 digest as uppercase hex pairs joined by colons. Byte 0x0A gives "A", which
     * is padded to "0A". The 20 bytes give 20 pairs and 19 colons, 59 characters in all.
     */
    private static String encode2SHA1(byte[] paramArrayOfByte) throws Throwable {
        MessageDigest localMessageDigest = MessageDigest.getInstance("SHA1");
        byte[] digest = localMessageDigest.digest(paramArrayOfByte);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            String hex = Integer.toHexString(0xFF & digest[i]).toUpperCase(Locale.US);
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex);
            if (i < digest.length - 1) {
                sb.append(":");
            }
        }
        return sb.toString();
    }

    /**
     * Copies an asset to target in 16 KB chunks and returns true only after the whole stream has
     * been written. Both streams are closed in finally.
     */
    private static boolean copyAssets(Context context, String assetName, File target) {
        boolean success = false;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(assetName);
            int readed;
            fos = new FileOutputStream(target.getAbsolutePath());
            byte[] buf = new byte[16 * 1024];
            while ((readed = is.read(buf)) != -1) {
                fos.write(buf, 0, readed);
            }
            try {
                fos.flush();
            } catch (Throwable e) {
                Log.w(TAG, "close out error", e);
            }
            success = true;
        } catch (Throwable e) {
            Log.w(TAG, "copy asset not found " + assetName);
            // A missing asset also lands here, and any partly written target is deleted.
            target.delete();
        } finally {
            close(fos);
            close(is);
        }
        return success;
    }

    /**
     * Downloads url into target with a plain GET. Returns true only for an HTTP 200 response whose
     * body is written in full and renamed into place.
     */
    private static boolean downloadFile(String url, File target) {
        long start = SystemClock.uptimeMillis();
        HttpURLConnection conn = null;
        try {
            Log.i(TAG, "download start...");
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            String method = "GET";
            conn.setRequestMethod(method);
            // The connect timeout is 600 000 ms (ten minutes), and each read may wait up to 30
            // seconds.
            conn.setConnectTimeout(600 * 1000);
            conn.setReadTimeout(30 * 1000);
            int code = conn.getResponseCode();
            Log.i(TAG, "download resp " + code);
            if (code == 200) {
                // The body goes to a .tmp file first, so target is replaced only after the whole
                // body has arrived.
                File tmp = new File(target.getAbsolutePath() + ".tmp");
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = conn.getInputStream();
                    out = new FileOutputStream(tmp);
                    copyFile(in, out);
                    if (target.exists()) {
                        target.delete();
                    }
                    boolean renameSuccess = tmp.renameTo(target);
                    Log.i(TAG, "download rename " + renameSuccess + ", cost:"
                            + (SystemClock.uptimeMillis() - start));
                    return renameSuccess;
                } catch (Throwable e) {
                    Log.w(TAG, "download copy fail", e);
                } finally {
                    close(out);
                    close(in);
                }
            }
        } catch (Throwable e) {
            Log.w(TAG, "download read fail", e);
        } finally {
            if (conn != null) {
                // Closes any error stream before disconnecting; close ignores null, which is what
                // getErrorStream returns when there is no error body.
                close(conn.getErrorStream());
                conn.disconnect();
            }
        }
        return false;
    }

    /**
     * Copies until end of stream in 8 KB chunks. Neither stream is closed; the caller owns both.
     */
    static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8 * 1024];
        int readed;
        while ((readed = in.read(buf)) != -1) {
            out.write(buf, 0, readed);
        }
    }

    /**
     * Ignores null and swallows close errors, so it can be called freely in finally blocks.
     */
    static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
        }
    }

    /**
     * Moves sopath to newBundleDir/newBundleName. Returns false if the source doesn't exist, the
     * rename fails or it throws.
     */
    public static boolean renameTo(String newBundleDir, String sopath, String newBundleName) {
        boolean ret = false;
        File oldFile = new File(sopath);
        if (oldFile.exists()) {
            try {
                ret = oldFile.renameTo(new File(newBundleDir, newBundleName));
                IoTLogger.i(TAG, "renameTo " + sopath + ", " + newBundleName + ", " + ret);
            } catch (Throwable e) {
                Log.w(TAG, "renameTo error", e);
                ret = false;
            }
        }
        return ret;
    }
}
