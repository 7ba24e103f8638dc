/*
 * Gathers device facts for the device-id collectors: Build fields and system properties, root and
 * emulator hints, kernel version, proxy and adb settings, and a compact summary of TCP sockets
 * from /proc/net/tcp and /proc/net/tcp6. The methods are static and independent. The two root
 * checks share the suPaths list and are gated by IoTConfig attack-config flags. getTcpInfo feeds
 * parsed socket lines into one TcpInfo and returns its JSON. The /proc/net and reflection reads
 * catch their failures and fall back to a default.
 */
package com.alipay.deviceid.apdid.collector;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.apdid.netinfo.TcpInfo;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.FileTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 *设备信息收集器
 */

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class DeviceInfo2 {
    /**
     * Created eagerly with no fields; every method is static.
     */
    private static DeviceInfo2 instance = new DeviceInfo2();
    /**
     * Shared by isRooted and getRootFileTime. The order matters for getRootFileTime, where the
     * last existing path wins.
     */
    private static final String[] suPaths = {"/su", "/su/bin/su", "/usr/bin/su", "/sbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/data/local/su", "/system/xbin/su", "/system/sbin/su",
            "/system/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/vendor/bin/su"};

    private DeviceInfo2() {
    }

    public static DeviceInfo2 getInstance() {
        return instance;
    }

    /** Check whether a su binary exists, when the root check is enabled in the attack config **/
    public static boolean isRooted() {
        // Both the switch and root flags must equal 1; otherwise no file is checked and the result
        // is false. The first existing path ends the scan.
        if (IoTConfig.getInstance().getAttackConfigInt("switch") == 1 && IoTConfig.getInstance().getAttackConfigInt("root") == 1) {
            try {
                for (int i = 0; i < suPaths.length; i++) {
                    if (new File(suPaths[i]).exists()) {
                        return true;
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static String getRootFileTime() {
        String ret = "";
        if (IoTConfig.getInstance().getAttackConfigInt("switch") == 1 && IoTConfig.getInstance().getAttackConfigInt("root") == 1) {
            try {
                // The loop does not stop at a match, so with two existing su files the
                // lastModified time of the one later in suPaths is returned; with none, or with
                // the flags off, the result stays empty.
                for (int i = 0; i < suPaths.length; i++) {
                    File f = new File(suPaths[i]);
                    if (f.exists()) {
                        ret = String.valueOf(f.lastModified());
                    }
                }
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * 模拟器判断
     *
     * @param context 系统属性上下文
     *
     * @return 如果在模拟器中运行，则返回True
     */

    public static boolean isEmulator(Context context) {
        try {
            // Any one build marker is enough. For example, a FINGERPRINT containing generic
            // returns true before the telephony and settings checks run.
            if (Build.HARDWARE.contains("goldfish")
                    || Build.PRODUCT.contains("sdk")
                    || Build.FINGERPRINT.contains("generic")) {
                return true;
            }

            // Determine whether IMEI code is all zeros
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Only tested when a telephony service exists. If getDeviceId throws, for instance for
            // lack of phone-state permission, the catch makes the whole method return false.
            if (telephonyManager != null && StringTool.isZero(telephonyManager.getDeviceId())) {
                return true;
            }

            // A missing or blank ANDROID_ID is the last sign checked.
            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return StringTool.isBlank(android_id);
        } catch (Exception e) {
            return false;
        }
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getDisplay() {
        return Build.DISPLAY;
    }

    public static String getIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getOsVersion() {
        // Sources are tried in order: a vendor-specific system property, Build.VERSION.RELEASE,
        // then ro.build.version.release. The result can still be null or blank if all three are
        // empty.
        String os = getSystemProperty("ro.alipayiot.build.version", null);

        if (os == null || StringTool.isBlank(os)) {
            os = Build.VERSION.RELEASE;
        }

        if (os == null || StringTool.isBlank(os)) {
            os = getSystemProperty("ro.build.version.release", null);
        }

        return os;
    }

    public static String getSdkVersion() {
        return Build.VERSION.SDK;
    }

    public static String getTags() {
        return Build.TAGS;
    }

    /**
     * 内核版本
     * @return 内核版本
     */
    public static String getKernelVersion() {
        return FileTool.read("/proc/version");
    }

    /**
     * 获取系统属性
     *
     * @param k   System property
     * @param dft Default value
     *
     * @return The value of the system property
     */
    public static String getSystemProperty(String k, String dft) {
        try {
            // SystemProperties is not public API, so it is reached by reflection; a missing class
            // or method, or any invoke error, returns dft.
            Class spClz = Class.forName("android.os.SystemProperties");
            Method methodGet = spClz.getMethod("get", String.class, String.class);

            return (String) methodGet.invoke(null, k, dft);
        } catch (Exception e) {
            return dft;
        }
    }

    /**
     *解析/ proc / net / tcp 信息
     *
     * @return tcp信息
     */
    public static String getTcpInfo() {

        // Entries are added only while the current JSON is shorter than this many characters. The
        // length is checked before each add, so the final string can be somewhat longer than 1024.
        Integer reportLength = 1024;        // 缺省控制在1024个字符以内

        TcpInfo info = new TcpInfo();

        try {
            File proTcp = new File("/proc/net/tcp");

            if (proTcp.exists()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(proTcp)));
                String line;

                while ((line = reader.readLine()) != null) {
                    if (StringTool.isNotBlank(line)) {
                        line = line.trim();
                        String[] temp = line.split("\\s+");

                        // Fields used: 0 is the slot number with a trailing colon, 1 and 2 are the
                        // local and remote address:port in hex, and 3 is the state.
                        if ((temp != null) && (temp.length >= 4)) {
                            String n = temp[0];
                            Pattern p = Pattern.compile("[0-9]*");

                            // Removing colons and requiring only digits rejects the header line,
                            // whose first token is not numeric.
                            Matcher m = p.matcher(n.replace(":", ""));
                            if (!m.matches()) {
                                continue;
                            }

                            String local = temp[1];
                            String remote = temp[2];
                            String status = temp[3];
                            // The local field is split into address and port, but the remote is
                            // later stored as the whole address:port text.
                            String localAddress = local.split(":")[0];
                            String localPort = local.split(":")[1];
                            String remoteAddress = remote.split(":")[0];
                            String remotePort = remote.split(":")[1];
                            // 连接状态为监听状态,并且本地ip不为127.0.0.1,说明是对外监听的接口
                            if ("0A".equalsIgnoreCase(status)) {
                                if (!"0100007F".equalsIgnoreCase(localAddress) && !TextUtils.isEmpty(localPort)) {
                                    // Listening ports go into a set, so a port bound on several
                                    // addresses is kept once. This runs before the all-zero
                                    // filter, so a listening socket whose remote part is zero
                                    // still adds its port even though its connection entry is
                                    // skipped.
                                    info.outerPorts.add(localPort);
                                }
                            }
                            // 如果ip/port/远程ip/远程port存在为全0的情况，说明不是正常的连接状态，不采集
                            if (localAddress.equals("00000000") || localPort.equals("0000") || remoteAddress.equals("00000000") || remotePort.equals("0000")) {
                                continue;
                            }

                            // toJson rebuilds the full JSON on every qualifying line, so the cost
                            // grows with the entries already collected.
                            if (info.toJson().length() < reportLength) {
                                info.addTcp4Entry(localAddress, localPort, remote);
                            }
                        }
                    }
                }

                reader.close();
            }

        } catch (Exception e) {
            Logger.e("read tcp error", e);
        }

        try {
            // The same parse is applied to IPv6 sockets using the same info object, so tcp4 and
            // tcp6 entries share the size budget; this pass collects no listening ports.
            File proTcp = new File("/proc/net/tcp6");

            if (proTcp.exists()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(proTcp)));

                String line;

                while ((line = reader.readLine()) != null) {
                    if (StringTool.isNotBlank(line)) {

                        line = line.trim();
                        String[] temp = line.split("\\s+");

                        if ((temp != null) && (temp.length >= 4)) {
                            String n = temp[0];
                            Pattern p = Pattern.compile("[0-9]*");

                            Matcher m = p.matcher(n.replace(":", ""));
                            if (!m.matches()) {
                                continue;
                            }

                            String local = temp[1];
                            String remote = temp[2];

                            String localAddress = local.split(":")[0];
                            String localPort = local.split(":")[1];
                            String remoteAddress = remote.split(":")[0];
                            String remotePort = remote.split(":")[1];
                            // 如果ip/port/远程ip/远程port存在为全0的情况，说明不是正常的连接状态，不采集
                            if (localAddress.equals("00000000000000000000000000000000") || localPort.equals("0000")
                                    || remoteAddress.equals("00000000000000000000000000000000") || remotePort.equals("0000")) {
                                // The all-zero checks here compare against the 32-hex-digit IPv6
                                // form.
                                continue;
                            }

                            if (info.toJson().length() < reportLength) {
                                info.addTcp6Entry(localAddress, localPort, remote);
                            }
                        }
                    }
                }

                reader.close();
            }

        } catch (Exception e) {
            Logger.e("read tcp6 error", e);
        }

        Logger.d("tcp info:" + info.toJson());

        // Gives {} when neither file exists or no line qualified.
        return info.toJson();
    }

    /**
     * 获取系统proxy
     */
    public static String getProxyInfo() {
        try {
            JSONObject json = new JSONObject();
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();

            // Host and port are reported only together. A blank host or a port of -1 writes empty
            // strings for both, so both keys are always present, e.g.
            // {"proxyHost":"","proxyPort":""}.
            if (StringTool.isNotBlank(host) && port != -1) {
                json.put("proxyHost", host);
                json.put("proxyPort", port);
            } else {
                json.put("proxyHost", "");
                json.put("proxyPort", "");
            }
            String result = json.toString();
            Logger.d("proxyInfo=" + result);
            return result;
        } catch (Exception ignore) {

        }

        // Reached only if building the JSON throws.
        return "";
    }

    /**
     * USB调试状态
     *
     * @param context Android Context
     *
     * @return true表示相应USB调试打开，否则为false
     */
    public static boolean isAdbEnabled(Context context) {
        // From API 17 the adb setting is read from Settings.Global, before that from
        // Settings.Secure; a missing setting counts as 0, meaning disabled.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                Settings.Global.getInt(context.getContentResolver(), "adb_enabled", 0) == 1 : Settings.Secure.getInt(context.getContentResolver(), "adb_enabled", 0) == 1;
    }

    /**
     * 获取平台标识
     *
     * @return android
     */
    public static String getPlatform() {
        return "android";
    }
}
