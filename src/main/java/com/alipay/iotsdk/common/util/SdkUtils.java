/*
 * Static Android helpers for an IoT SDK: pick the network environment from a small file under the
 * external-storage SDK root, read a group config from a sibling file, check package signatures
 * against two fixed SHA-1 fingerprints, hash bytes, strings and files, and query packages,
 * processes and the device serial. getLoggerRoot supplies the directory both config readers use,
 * and getPackageSignature feeds both validation methods. The only shared state is the environment
 * code cached in sNetworkEnv by getSdkNetworkEnv. getSerialNumber falls back to
 * SystemTools.getSystemProperty.
 */
package com.alipay.iotsdk.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@MpaasClassInfo(BundleName = "iotsdk-common-common", ExportJarName = "api", Level = "lib", Product = "IoTSDK-Core")
public class SdkUtils {

    private static final String TAG = "SdkUtils";

    /**
     * Digit table indexed by a nibble value 0 to 15, so bytesToHex emits uppercase hex.
     */
    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();
    //生产上签名
    private static final String VALIDATE_VALUE = "B2B77545645884A20857F5F3195CA773BE7BAD31";
    //亲听签名
    public static final String QINGTING_VALIDATE_VALUE = "66E144D2EE07E1599039A17347529C19CC181372";
    /**
     * Cached result of getSdkNetworkEnv; 0 also means "not yet computed", so a REL result is never
     * treated as cached and the file is read again on each call.
     */
    private static int sNetworkEnv;

    public static final int NETWORK_ENV_REL = 0;
    public static final int NETWORK_ENV_PRE = 1;
    public static final int NETWORK_ENV_TEST = 2;
    public static final int NETWORK_ENV_DEV = 3;

    public static int getSdkNetworkEnv() {
        if (sNetworkEnv > 0) {
            return sNetworkEnv;
        }

        // Defaults to REL when the file is missing, unreadable or holds any other code; e.g. "TST"
        // gives 2, "XYZ" gives 0.
        int ret = NETWORK_ENV_REL;
        String env = getNetworkEnvConfig();
        if (env != null) {
            if ("REL".equals(env)) {
                ret = NETWORK_ENV_REL;
            } else if ("PRE".equals(env)) {
                ret = NETWORK_ENV_PRE;
            } else if ("TST".equals(env)) {
                ret = NETWORK_ENV_TEST;
            } else if ("DEV".equals(env)) {
                ret = NETWORK_ENV_DEV;
            }
        }

        sNetworkEnv = ret;
        return ret;
    }

    //如果不存在，表示环境为线上环境
    private static String getNetworkEnvConfig() {
        String ret = null;
        try {
            // A missing file throws FileNotFoundException, an IOException, so null is returned and
            // the caller picks REL.
            String lineConfigFile = SdkUtils.getLoggerRoot() + "/.sdk_env";
            BufferedReader br = new BufferedReader(new FileReader(lineConfigFile));
            // Only the first three characters are read; a file holding just "PR" leaves the third
            // slot as the zero char, so the string matches no code.
            char content[] = new char[3];
            if (br.read(content, 0, 3) > 0) {
                ret = String.copyValueOf(content);
            }
            br.close();
        } catch (IOException ignored) {
            //ignore
        }
        return ret;
    }

    public static String getLoggerRoot() {
        return Environment.getExternalStoragePublicDirectory("").getAbsolutePath()+"/alipay/iotsdk";
    }

    public static String getDefaultDownloadPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    public static String getSofaConfig() {
        String sofaGroup;
        try {
            String groupFile = SdkUtils.getLoggerRoot() + "/.sofa_config";
            BufferedReader br = new BufferedReader(new FileReader(groupFile));
            // Only the first line is used; an empty file gives null and so "".
            sofaGroup = br.readLine();
            // sofaGroup为null认为拿到的是线上环境
            if (null == sofaGroup) {
                br.close();
                return "";
            }
            // Lines over 128 characters are rejected with "" rather than truncated.
            if (sofaGroup.length() > 128) {
                //长度判断，增强安全性
                AlipayIoTLogger.e(TAG, "Sofagroup is too long");
                br.close();
                return "";
            }
            br.close();
        } catch (IOException e) {
            AlipayIoTLogger.e(TAG, "Unable to read sofagroup");
            return "";
        }
        AlipayIoTLogger.d(TAG, "sofaConfig: " + sofaGroup);

        // The pattern removes every whitespace character; the \s* branch also matches empty
        // positions, which are replaced with nothing, so " grp 1\t" becomes "grp1".
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(sofaGroup);
        String normalSofa = m.replaceAll("");
        AlipayIoTLogger.d(TAG, "normalSofa: " + normalSofa);
        return normalSofa;
    }

    public static boolean validateRuntimeEnvironment(Context context) {

        AlipayIoTLogger.d(TAG, "servicePkgName = " + context.getPackageName());
        // Needs both the exact package name and a signature digest equal to one of the two
        // constants; the signature is computed a second time when the first comparison fails.
        return context.getPackageName().equals("com.alipay.iot.service") && (
                VALIDATE_VALUE.equals(getPackageSignature(context, context.getPackageName())) ||
                        QINGTING_VALIDATE_VALUE.equals(getPackageSignature(context, context.getPackageName()))
        );
    }

    public static boolean validatePackagePermission(Context context, String servicePkgName) {
        AlipayIoTLogger.d(TAG, "servicePkgName = " + servicePkgName);
        String signStr = getPackageSignature(context, servicePkgName);
        //适配预装代理包名(目前包名前缀都是android.uid.system:)
        if (servicePkgName.equals("android.uid.system:1000")) {
            return true;
        }
        return VALIDATE_VALUE.equals(signStr) || QINGTING_VALIDATE_VALUE.equals(signStr);
    }

    public static boolean isFileExist(String filePath) {
        return new File(filePath).exists();
    }

    public static boolean pathValidate(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // Creates only the last path segment, so a missing parent makes mkdir fail and false
            // is returned; an existing plain file also yields false.
            return file.mkdir();
        }
        if (!file.isDirectory()) {
            return false;
        }
        return true;
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // Directories and missing paths are left alone, and the delete result is not reported.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    public static String getPackageSignature(Context context, String packageName) {
        // Each signature's 20-byte SHA-1 digest becomes 40 uppercase hex chars, appended in array
        // order, so a single-signer package yields a string comparable to the constants; any
        // failure, such as an unknown package, yields null. digest() resets the MessageDigest, so
        // one instance serves every signature.
        StringBuilder builder = new StringBuilder();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            MessageDigest sha1Digest = MessageDigest.getInstance("SHA1");
            for (Signature sig : pi.signatures) {
                builder.append(bytesToHex(sha1Digest.digest(sig.toByteArray())));
            }
        } catch (Exception e) {
            builder = null;
        }

        return null == builder ? null : builder.toString();
    }

    public static boolean isPackageRunning(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> serviceList = activityManager.getRunningAppProcesses();
        // Compares whole process names, so a process named "pkg:remote" does not count as "pkg"
        // running.
        for (ActivityManager.RunningAppProcessInfo serviceInfo : serviceList) {
            if (serviceInfo.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageManager pmg = context.getPackageManager();
        // Linear scan over every installed package; a null context, an empty name or an empty
        // package list all give false.
        List<PackageInfo> packages = pmg.getInstalledPackages(0);
        if (packages == null || packages.size() <= 0) {
            return false;
        }
        for (PackageInfo info : packages) {
            if (info.packageName.equals(pkgName)) {
                return true;
            }
        }

        return false;
    }

    private static String getPackageResourcePathDir(Context context) {
        String resourcePath = context.getPackageResourcePath();
        // Returns the directory part without a trailing slash, e.g. "/data/app/x/base.apk" gives
        // "/data/app/x"; null if the path has no slash or no dot anywhere.
        int secondSlashIndex = resourcePath.lastIndexOf("/");
        int lastDotIndex = resourcePath.lastIndexOf(".");
        if (secondSlashIndex == -1 || lastDotIndex == -1) {
            return null;
        }
        return resourcePath.substring(0, secondSlashIndex);
    }

    private static String getParentDir(String path) {
        int lastSlashIndex = path.lastIndexOf("/");
        if (lastSlashIndex == -1) {
            return null;
        }
        // Keeps the trailing slash: "/a/b.txt" gives "/a/"; a path with no slash gives null.
        return path.substring(0, lastSlashIndex + 1);
    }

    public static boolean hasContain(String[] strArray, String target) {
        if (strArray == null) {
            return false;
        }

        if (target == null) {
            return false;
        }

        return Arrays.asList(strArray).contains(target);
    }

    public static String getMD5(byte[] input) {
        String ret = "";
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            byte[] digest = m.digest(input);
            // Signum 1 treats the digest as unsigned; %032x restores the leading zeros the number
            // drops, giving 32 lowercase hex chars, or "" if MD5 is unavailable.
            BigInteger bigInt = new BigInteger(1, digest);
            ret = String.format("%032x", bigInt);
        } catch (NoSuchAlgorithmException ignore) {

        }
        return ret;
    }

    public static String getSHA256Str(String input) {
        String ret = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // Hashes the UTF-8 bytes into 64 uppercase hex chars; any throwable, including one
            // from a null input, yields "".
            messageDigest.update(input.getBytes("UTF-8"));
            ret = bytesToHex(messageDigest.digest());
        } catch (Throwable ignore) {

        }

        return ret;
    }

    public static String getFileSignature(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        // Results differ by case: "" for an empty path or a missing or unopenable file, null when
        // SHA-256 is unavailable or a read fails.
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        byte[] buff = new byte[8 * 1024];
        InputStream fis = null;
        byte[] digest = null;
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        try {
            while (true) {
                // Reads 8 KiB at a time; read returns -1 at end of stream, which ends the loop.
                int scan = fis.read(buff);
                if (scan <= 0)
                    break;
                md.update(buff, 0, scan);
            }
            digest = md.digest();
            // toString(16) drops leading zero nibbles, so %64s left-pads with spaces that are then
            // turned into '0', giving 64 lowercase hex chars, unlike the uppercase output of
            // getSHA256Str.
            return String.format("%64s",
                    new BigInteger(1, digest).toString(16)).replace(' ', '0');
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Runs after success and after a read failure; fis is non-null here because a
                // failed open has already returned.
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 字节数组转换为大写16进制字符串
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension: byte -1 becomes 255 and prints "FF"; 0x3A
            // splits into high nibble 3 and low nibble A.
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String getSerialNumber() {
        String hardwareRelatedSerialNumber = "";

        try {
            hardwareRelatedSerialNumber = Build.SERIAL;
            // buildversion api 26
            if ((TextUtils.isEmpty(hardwareRelatedSerialNumber) || "unknown".equalsIgnoreCase(hardwareRelatedSerialNumber))
                    && Build.VERSION.SDK_INT >= 26) {
                hardwareRelatedSerialNumber = Build.getSerial();
            }
        } catch (Exception | Error e) {
            //读取序列号可能抛出异常，忽略后走系统属性
        }

        // Last fallback is the ro.serialno system property; if that is empty or null too the
        // result is "unknown", so this method never returns null or "".
        if (TextUtils.isEmpty(hardwareRelatedSerialNumber) || "unknown".equalsIgnoreCase(hardwareRelatedSerialNumber)) {
            hardwareRelatedSerialNumber = SystemTools.getSystemProperty("ro.serialno", null);
            if (TextUtils.isEmpty(hardwareRelatedSerialNumber)) {
                hardwareRelatedSerialNumber = "unknown";
            }
        }

        return hardwareRelatedSerialNumber;
    }


    /**
     * 将一个list均分成n个list,主要通过偏移量来实现的
     */
    public static <T> List<List<T>> averageList(List<T> source, int n) {
        if (source == null) {
            return null;
        }
        if(n == 0){
            return null;
        }

        List<List<T>> result = new ArrayList<List<T>>();
        // Example: size 10 and n 3 give remainder 1 and quotient 3, so the lists are [0,4), [4,7)
        // and [7,10); the first remainder lists each take one extra element via offset. Results
        // are subList views backed by source. n of 0 gives null, a negative n skips the loop and
        // gives an empty list, and n above the size leaves trailing empty lists.
        int remaider = source.size() % n;  //(先计算出余数)
        int number = source.size() / n;  //然后是商
        int offset = 0;
        for (int i = 0; i < n; i++) {
            List<T> value = null;
            if (remaider > 0) {
                value = source.subList(i * number + offset, (i + 1) * number + offset + 1);
                remaider--;
                offset++;
            } else {
                value = source.subList(i * number + offset, (i + 1) * number + offset);
            }
            result.add(value);
        }
        return result;
    }
}
