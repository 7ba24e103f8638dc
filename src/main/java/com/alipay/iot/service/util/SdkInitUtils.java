/*
 * Collects static helpers used during SDK setup. These read the network environment and a group
 * setting from hidden files under a fixed external storage directory, and check network, package
 * and process state. They also match a package's signing certificate hashes against stored values,
 * hash bytes, strings and files, find the device serial, and split a list into near-equal parts.
 * The only shared state is the cached network environment, so the methods can be called in any
 * order. getSdkNetworkEnv and getSofaConfig take their file locations from getLoggerRoot.
 */
package com.alipay.iot.service.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SdkInitUtils {
    private static final String TAG = "SdkInitUtils";

    /**
     * Hex strings compared with getPackageSignature's output in validatePackagePermission. Each is
     * 40 uppercase hex characters, the form bytesToHex produces.
     */
    private static final String VALIDATE_VALUE ="B2B77545645884A20857F5F3195CA773BE7BAD31";
    public static final String QINGTING_VALIDATE_VALUE ="66E144D2EE07E1599039A17347529C19CC181372";
    public static final int NETWORK_ENV_REL  = 0; //生产环境
    public static final int NETWORK_ENV_PRE  = 1; //预发环境
    public static final int NETWORK_ENV_TEST = 2; //测试环境
    public static final int NETWORK_ENV_DEV  = 3; //自定义环境

    /**
     * Cached result of getSdkNetworkEnv, where 0 also means "not read yet".
     */
    private static int sNetworkEnv = 0;

    public static int getSdkNetworkEnv() {
        // Only a positive value counts as cached, so a result of NETWORK_ENV_REL (0) causes the
        // file to be read again on every call. Unknown text in the file also falls back to
        // NETWORK_ENV_REL.
        if (sNetworkEnv > 0) {
            return sNetworkEnv;
        }

        int networkEnv = NETWORK_ENV_REL;
        String env = getNetworkEnvConfig();
        if (env != null) {
            if ("REL".equals(env)) {
                networkEnv = NETWORK_ENV_REL;
            } else if ("PRE".equals(env)) {
                networkEnv = NETWORK_ENV_PRE;
            } else if ("TST".equals(env)) {
                networkEnv = NETWORK_ENV_TEST;
            } else if ("DEV".equals(env)) {
                networkEnv = NETWORK_ENV_DEV;
            }
        }

        sNetworkEnv = networkEnv;
        return sNetworkEnv;
    }

    private static String getNetworkEnvConfig() {
        String networkEnv = null;
        try {
            // Only the first three characters are read, so a file holding PRE followed by a
            // newline gives PRE. A shorter file leaves NUL characters in the unread slots, so the
            // string matches no known name.
            BufferedReader buf = new BufferedReader(new FileReader(getLoggerRoot() + "/.sdk_env"));
            char[] values = new char[3];
            int count = buf.read(values, 0, 3);
            if (count > 0) {
                networkEnv = String.copyValueOf(values);
            }
            buf.close();
        } catch (IOException e) {
        }

        // The result stays null when the file is missing or unreadable.
        return networkEnv;
    }

    public static boolean isNetworkAvailable(Context context) {
        // Uses the application context's service. The result is true only when an active network
        // exists and reports itself available, which is a looser test than being connected.
        ConnectivityManager connectivity = (ConnectivityManager)context.getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (null != networkInfo && networkInfo.isAvailable()) {
                return true;
            }
        }

        return false;
    }

    public static String getLoggerRoot() {
        // An empty type gives the top of public external storage. The hidden .sdk_env and
        // .sofa_config files are read from under the returned path.
        String dir =  Environment.getExternalStoragePublicDirectory("").getAbsolutePath() + "/alipay/iotsdk";
        return dir;
    }

    public static String getDefaultDownloadPath() {
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    public static String getSofaConfig() {
        BufferedReader buf;
        String sofaConfig;
        try {
            // Only the first line is used. An empty file, a line over 128 characters or a read
            // failure all give an empty string.
            buf = new BufferedReader(new FileReader(getLoggerRoot() + "/.sofa_config"));
            sofaConfig = buf.readLine();
            if (sofaConfig == null) {
                buf.close();
                return "";
            }

            if(sofaConfig.length() > 128) {
                Log.e(TAG, "Sofagroup is too long");
                buf.close();
                return "";
            }

            buf.close();
        } catch (IOException e) {
            Log.e(TAG, "Unable to read sofagroup");
            return "";
        }

        Log.d(TAG, "sofaConfig: " + sofaConfig);
        String s = sofaConfig;
        // Removes every whitespace character from the line, so a line reading " grp 1" followed by
        // a tab becomes grp1.
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(s);
        String normalSofa = m.replaceAll("");
        Log.d(TAG, "normalSofa: " + normalSofa);
        return normalSofa;
    }

    /**
     * Creates missing parent directories too. The result is true when the path already exists,
     * even as a plain file, and false only when creation fails.
     */
    public static boolean mkDir(String path) {
        File file = new File(path);
        boolean ret = true;
        if (!file.exists()) {
            ret = file.mkdirs();
        }
        return ret;
    }

    /**
     * The literal name android.uid.system:1000 passes without a signature check. Any other name
     * needs its signature string to equal one of the two stored values. A failed signature lookup
     * returns null, which matches neither value.
     */
    public static boolean validatePackagePermission(Context ctx, String servicePkgName) {
        Log.d(TAG, "servicePkgName = " + servicePkgName);
        boolean sigCheckResult = false;

        String str = getPackageSignature(ctx, servicePkgName);
        if (servicePkgName.equals("android.uid.system:1000")) {
            sigCheckResult = true;
        } else if (VALIDATE_VALUE.equals(str) || QINGTING_VALIDATE_VALUE.equals(str)) {
            sigCheckResult = true;
        }

        return sigCheckResult;
    }

    public static boolean isFileExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Unlike mkDir, this creates only the last directory, so it returns false when the parent is
     * missing. An existing path that is not a directory also gives false.
     */
    public static boolean pathValidate(String path) {
        File file = new File(path);
        boolean ret = true;
        if (!file.exists()) {
            ret = file.mkdir();
        } else if (!file.isDirectory()) {
            return false;
        }

        return ret;
    }

    /**
     * Deletes only an existing regular file. Directories are left alone, and the result of delete
     * is not reported.
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        return;
    }

    /**
     * Concatenates the uppercase hex SHA-1 of each signing certificate in order, so one
     * certificate gives 40 characters and two give 80. Any failure, such as an unknown package,
     * returns null.
     */
    public static String getPackageSignature(Context context,String packageName) {
        try {
            StringBuilder builder = new StringBuilder();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            MessageDigest instance = MessageDigest.getInstance("SHA1");
            for (Signature signature : packageInfo.signatures) {
                // digest() resets the MessageDigest, so one instance serves every certificate
                // without carrying state between them.
                byte[] digest = instance.digest(signature.toByteArray());
                builder.append(bytesToHex(digest));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Process names must match pkg exactly, so a process named pkg:remote does not count as pkg
     * running.
     */
    public static boolean isPackageRunning(Context context, String pkg) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iter = procs.iterator();

        while (iter.hasNext()) {
            ActivityManager.RunningAppProcessInfo proc = iter.next();
            if (proc.processName.equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans every installed package in turn. A null context or empty name gives false without a
     * lookup.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }

        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);

        if (pInfo != null && pInfo.size() > 0) {
            for (PackageInfo appInfo : pInfo) {
                if (appInfo.packageName.equals(pkgName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the directory holding the app's package file, so /data/app/x/base.apk gives
     * /data/app/x. The result is null unless the path contains both a slash and a dot.
     */
    private static String getPackageResourcePathDir(Context context) {
        String resourcePath = context.getPackageResourcePath();

        int indexForward = resourcePath.lastIndexOf("/"); // base.apk indexForward
        int indexDot = resourcePath.lastIndexOf("."); // base.apk indexDot
        if (indexForward != -1 && indexDot != -1) {
            return resourcePath.substring(0, indexForward);
        }

        return null;
    }

    /**
     * Keeps the trailing slash, so /a/b/c gives /a/b/. The result is null when the string has no
     * slash.
     */
    private static String getParentDir(String dir) {
        int index = dir.lastIndexOf("/");
        if (index != -1) {
            return dir.substring(0, index + 1);
        }
        return null;
    }

    /**
     * Returns false for a null array or a null target. Otherwise it runs an equals-based linear
     * search over a list view of the array.
     */
    public static boolean hasContain (String[] array, String targetString) {
        if (array == null) {
            return false;
        }

        if (targetString == null) {
            return false;
        }

        List<String> strings = Arrays.asList(array);
        boolean contains = strings.contains(targetString);
        return contains;
    }

    public static String getMD5(byte[] data) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }

        byte[] result = md.digest(data);
        // BigInteger drops leading zero bytes, so %032x pads back to 32 lowercase hex digits. For
        // example, a digest whose first byte is 0x00 would otherwise print only 30 digits. A
        // missing MD5 algorithm gives an empty string.
        return String.format("%032x", new BigInteger(1, result));
    }

    /**
     * Returns 64 uppercase hex characters through bytesToHex, unlike getFileSignature, which
     * returns lowercase. Any failure, including a null str, returns an empty string.
     */
    public static String getSHA256Str(String str) {
        MessageDigest messageDigest;
        String encodestr = "";
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str.getBytes("UTF-8"));
            encodestr = bytesToHex(messageDigest.digest());
        }  catch (Throwable e) {
        }
        return encodestr;
    }

    /**
     * Returns an empty string for an empty path, a missing file or a file that cannot be opened.
     * Returns null when SHA-256 is unavailable or a read fails.
     */
    public static String getFileSignature(String filePath) {
        String retSig = "";
        if (TextUtils.isEmpty(filePath)) {
            return retSig;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return retSig;
        }

        MessageDigest messagedigest = null;
        try {
            messagedigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        FileInputStream fileinputstream;
        try {
            fileinputstream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return retSig;
        }

        // Reads the file in 8 KB chunks, so large files are never held in memory whole.
        byte[] buffer = new byte[8192];

        int len = -1;
        try {
            while ((len = fileinputstream.read(buffer)) > 0) {
                messagedigest.update(buffer, 0, len);
            }
            retSig = new BigInteger(1, messagedigest.digest()).toString(16);

            // toString(16) drops leading zeros, so %64s pads with spaces, and the replace turns
            // them into zeros, giving 64 lowercase hex digits.
            return String.format("%64s", retSig).replace(' ', '0');
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Runs on both the success and the failure path, so the stream is closed whichever
                // return is taken.
                fileinputstream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Maps each byte to two uppercase hex digits, high nibble first. Byte -1 gives v = 255 and FF,
     * and byte 10 gives 0A. The & 0xFF stops sign extension from turning negative bytes into
     * negative array indexes.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Tries Build.SERIAL, then Build.getSerial() on API 26 and up, then the ro.serialno system
     * property. An empty result, or unknown in any letter case, moves on to the next source, and
     * unknown is returned when every source fails.
     */
    public static String getSerialNumber() {
        String serial = "unknown";

        try {
            serial = Build.SERIAL;
            if (TextUtils.isEmpty(serial) || "unknown".equalsIgnoreCase(serial)) {
                if (Build.VERSION.SDK_INT >= 26) {
                    serial = Build.getSerial();
                }
            }
        } catch (Error | Exception e) {
        }

        // Any Error or Exception thrown above, such as a refused permission for getSerial, is
        // swallowed, so this fallback still runs.
        if (TextUtils.isEmpty(serial) || "unknown".equalsIgnoreCase(serial)) {
            serial = getSystemProperty("ro.serialno", null);
            if (TextUtils.isEmpty(serial)) {
                return "unknown";
            }
        }

        return serial;
    }

    /**
     * Calls android.os.SystemProperties.get(String, String) through reflection. Because the method
     * is static, the class object passed to invoke is ignored. Any failure returns defaultValue.
     */
    public static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            String clzName="android.os.SystemProperties";
            String methodName = "get";
            //noinspection rawtypes
            Class spClz = Class.forName(clzName);
            //noinspection unchecked
            Method method = spClz.getMethod(methodName, String.class, String.class);
            value = (String) (method.invoke(spClz, propName, defaultValue));
        } catch (Exception e) {
            Log.d(TAG, "get system property failed: " + e.getMessage(), e);
        }
        return value;
    }

    /**
     * Splits source into num consecutive parts whose sizes differ by at most one, with the larger
     * parts first. For example, 7 items into 3 gives sizes 3, 2, 2, and 2 items into 3 gives 1, 1,
     * 0. The parts are subList views backed by source, so resizing source afterwards invalidates
     * them. A null source or a num of 0 gives null.
     */
    public static <T> List<List<T>> averageList(List<T> source, int num) {
        if (source == null) return null;
        if (num == 0) return null;

        List<List<T>> splitList = new ArrayList<>();

        int rest = source.size() % num;
        final int size = source.size() / num;
        // j counts the extra items handed out so far, shifting each later start by one per earlier
        // larger part. For 7 into 3 the parts are [0,3), [3,5) and [5,7).
        for (int i = 0, j = 0; i < num; i++) {
            List<T> sp;
            if (rest > 0) {
                sp = source.subList(i * size + j, (i + 1) * size + j + 1);
                rest--;
                j++;
            } else {
                sp = source.subList(i * size + j, (i + 1) * size + j);
            }
            splitList.add(sp);
        }

        return splitList;
    }
}
