/*
 * Reads facts about the host app and its process for the device-id collectors: a hash of the app's
 * signing public key, its version name and label, the package names of running tasks, and
 * memory-map paths that contain suspicious substrings. Each method is static and independent, so
 * no call order is required. getSignature feeds getCertHash, and the other methods stand alone.
 * Failures mostly fall back to an empty string, "0.0.0", null or a partial result; getRunningApps
 * lets exceptions from the task query propagate. The singleton carries no state.
 */
package com.alipay.deviceid.apdid.collector;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alipay.deviceid.tool.crypto.TDigest;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.PmsAndTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Application dynamic information collector
 */

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class AppInfo2 {

    /**
     * Created eagerly and has no fields, so getInstance only hands out an object; all real work is
     * in the static methods.
     */
    private static AppInfo2 instance = new AppInfo2();

    private AppInfo2() {
    }

    public static AppInfo2 getInstance() {
        return instance;
    }

    // Returns the first signature of the given installed package, or null
    private static byte[] getSignature(Context context, String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();

            // Lists every installed package with its signatures and scans for the name, rather
            // than querying one package, so the cost grows with the number of installed apps.
            List<PackageInfo> packageInfos = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);

            for (PackageInfo pi : packageInfos) {
                if (pi.packageName.equals(pkgName)) {
                    // Only the first signature is used. An empty signatures array would throw
                    // here, be caught, and give null.
                    return pi.signatures[0].toByteArray();
                }
            }
        } catch (Exception ignore) {

        }

        return null;
    }

    public static String getCertHash(Context context) {
        try {
            // The app's own package name is passed, so the hash describes this app's signing
            // certificate.
            byte[] signature = getSignature(context, context.getPackageName());

            if (signature != null) {
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                // The raw signature bytes are parsed as an X.509 certificate and only its encoded
                // public key is hashed, so the result follows the signing key rather than other
                // certificate fields.
                byte[] publicKey = ((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(signature))).getPublicKey().getEncoded();
                return TDigest.sha12string(publicKey);

            } else {
                // No signature gives the same empty string as a parsing failure below, so callers
                // cannot tell the two apart.
                return "";
            }
        } catch (Exception ignore) {

        }

        return "";
    }

    public static String getVersionName(Context context) {

        try {
            PackageManager packageManager = context.getPackageManager();
            // Only versionName is read from the result and returned as is, which includes null.
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION);
            String version = packInfo.versionName;
            return version;
        } catch (Exception ignore) {
        }

        // Fallback when the package lookup throws, for example when the name is not found.
        return "0.0.0";
    }

    public static String getAppName(Context context) {
        String name = "";
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 is enough because only the label is needed; the empty default survives if
            // the lookup or label loading throws.
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            CharSequence charSequence = pm.getApplicationLabel(ai);
            name = charSequence.toString();
        } catch (Exception ignore) {
        }

        return name;
    }

    public static String getRunningApps(Context context) {
        ActivityManager actvityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Without the activity service there is no task list, and the result is the same empty
        // string as when the permission is missing.
        if (actvityManager == null) {
            return "";
        }

        // The task list is read only when PmsAndTool.hasPms reports the GET_TASKS permission.
        if (PmsAndTool.hasPms(context, "android.permission.GET_TASKS")) {

            // Integer.MAX_VALUE asks for as many tasks as the system will return.
            List<ActivityManager.RunningTaskInfo> taskInfos = actvityManager.getRunningTasks(Integer.MAX_VALUE);

            JSONArray array = new JSONArray();

            for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
                // Each task adds the package of its base activity; duplicates are kept, so two
                // tasks from one app give two entries, in the order the system returned them.
                array.put(taskInfo.baseActivity.getPackageName());
            }

            Logger.d("running app:", array.toString());

            return array.toString();
        } else {
            return "";
        }
    }

    /**
    * 检查存在的可疑的注入包等
    * Check the process memory maps for suspicious entries, such as: hook, inject, xposed, cydia, frida, got, inline, lldb, gdb and virtual
    *
    * @return JSON array of the suspicious mapped paths
    */
    public static String getSuspiciousMaps() {

        // Reads this process's own maps file, built from its pid, for example /proc/1234/maps.
        String mapsFile = "/proc/" + android.os.Process.myPid() + "/maps";
        List<String> objLs = new ArrayList<String>();

        try {
            if (new File(mapsFile).exists()) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(mapsFile)));

                String line;

                while ((line = bufferedReader.readLine()) != null) {

                    if (StringTool.isNotBlank(line)) {
                        line = line.trim();
                        // A maps line holds address, permissions, offset, device, inode and then
                        // an optional path, so after splitting on whitespace the path is at index
                        // 5.
                        String[] temp = line.split("\\s+");

                        // Anonymous mappings have only five fields and are skipped; a path
                        // containing spaces keeps only its first token.
                        if (temp != null && temp.length >= 6) {
                            line = temp[5].toLowerCase();

                            if (!line.isEmpty()) {

                                // Lower-casing before the checks makes the matching
                                // case-insensitive, and objLs.contains drops repeats, since one
                                // library usually spans several mapping lines; font files and the
                                // zygote ashmem region are left out.
                                if (!objLs.contains(line) && !line.contains(".ttf")) {
                                    if (!line.contains("/dev/ashmem/dalvik-zygote")) {
                                        // Plain substring tests, so a path containing any of these
                                        // words anywhere in it is reported.
                                        if (line.contains("hook") ||
                                                line.contains("inject") ||
                                                line.contains("xposed") ||
                                                line.contains("cydia") ||
                                                line.contains("frida") ||
                                                line.contains("got") ||
                                                line.contains("inline") ||
                                                line.contains("lldb") ||
                                                line.contains("gdb") ||
                                                line.contains("virtual")) {
                                            objLs.add(line);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                bufferedReader.close();
            }
        } catch (Throwable e) {
            // Any error, including a read failure partway through the file, is logged, and the
            // paths collected so far are still returned.
            Logger.e(e);
        }

        // Always a JSON array string; with no matches or no maps file it is [].
        return new JSONArray(objLs).toString();
    }
}
