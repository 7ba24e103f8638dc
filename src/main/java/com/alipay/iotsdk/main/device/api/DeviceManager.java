/*
 * Collects hardware identifiers of the Android device it runs on and caches them in one shared
 * DeviceDataModel: serial number, CPU and flash ids read from platform-specific kernel files,
 * Wi-Fi and Bluetooth MACs, and IMEI. getIotHardwareData fills each empty field once and joins the
 * valid values with "&". It then stores a SHA-1 hardware id, prefixed with a five-character code
 * that records which optional ids were present. A second, narrower hash covers only the serial,
 * CPU id and flash id; it is recomputed on each call and supplies the AES key that encrypts and
 * decrypts a device token kept in private SharedPreferences. Platform detection matches build
 * properties against the DeviceType entries to choose which file readers run.
 */
package com.alipay.iotsdk.main.device.api;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.common.util.SystemTools;
import com.alipay.iotsdk.main.device.api.model.DeviceDataModel;
import com.alipay.iotsdk.main.device.api.profile.IoTProfile;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.ut.device.UTDevice;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 设备管理器，用于提供设备信息
 */
@MpaasClassInfo(BundleName = "iotsdk-main-device", ExportJarName = "api", Level = "lib", Product = "IoTSDK-Core")
public class DeviceManager {

    /**
     * Log tag shared by the log calls in this class.
     */
    private static final String TAG = "DeviceManger";

    /**
     * Lazily created singleton; getInstance creates it on first call with no locking, so callers
     * share one cached DeviceDataModel.
     */
    private static DeviceManager mInstance;
    /**
     * Static cache for the utdid; an empty string means it has not been fetched yet, and getUTDid
     * fills it on first success.
     */
    public static String mDeviceUtdid = "";
    /**
     * Holds every collected value. In getIotHardwareData a null field means "not fetched yet", so
     * a field set even to an empty string is not queried again.
     */
    private DeviceDataModel mDeviceData = new DeviceDataModel();

    public static DeviceManager getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceManager();
        }
        return mInstance;
    }

    public DeviceDataModel getDeviceData() {
        return mDeviceData;
    }

    /**
     * 获取 Build 的 Version 值。获取途径：预置属性、BUILD.VERSION.RELEASE
     *
     * @return 设备的 Build 的 Version，版本的预置属性值从"ro.alipayiot.build.version"属性获取，如果该属性值为无效值，则返回手机
     * Build的 Version 值。
     */
    public String getBuildVersionRelease() {
        // The empty default lets a missing custom build-version property fall through to
        // Build.VERSION.RELEASE; through isBlank, a whitespace-only value also counts as missing.
        String aliiotBuildValue = getSystemProperty("ro.alipayiot.build.version", "");
        return isBlank(aliiotBuildValue) ? android.os.Build.VERSION.RELEASE : aliiotBuildValue;
    }

    /**
     * 获取产品型号。获取途径：BUILD.MODEL
     */
    public String getProductModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取产品生产商。获取途径：BUILD.MANUFACTURER
     */
    public String getProductManufacture() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 根据设备平台获取CPU Id
     */
    public String getCpuIdProfile() {
        // platformIdAdapter returns -1 when no DeviceType matches, in which case getCpuId yields
        // an empty string.
        return getCpuId(platformIdAdapter());
    }

    /**
     * 根据设备平台获取Flash Id
     */
    public String getFlashIdProfile() {
        // Same platform lookup as getCpuIdProfile; each call re-reads the build properties, since
        // nothing is cached at this level.
        return getFlashId(platformIdAdapter());
    }

    /**
     * 设备唯一序列号，注意：不同设备获取方式不同 提供兼容方法：如果获取失败，在获取 utdid
     */
    public String getSerialNumber() {
        String serialNumber = "";
        //优先从Build.getSerial()获取设备SN
        try {
            // Build.SERIAL comes first. Build.getSerial is tried on Android O and later only when
            // SERIAL is blank or "unknown", and it may throw without permission; the catch absorbs
            // both Errors and Exceptions.
            serialNumber = Build.SERIAL;
            if ((isBlank(serialNumber) || Build.UNKNOWN.equalsIgnoreCase(serialNumber))
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serialNumber = Build.getSerial();
            }
            AlipayIoTLogger.i(TAG, "getSerialNumber from Build: " + serialNumber);
        } catch (Error | Exception ignore) {
        }
        //当优先方法非旧版本和部分平台兼容，获取失败时从备选方法二中获取设备SN
        if (TextUtils.isEmpty(serialNumber) || Build.UNKNOWN.equalsIgnoreCase(serialNumber)) {
            // The null default means a failed reflective lookup returns null, which the next check
            // turns into "unknown" so the later checks see one consistent sentinel.
            serialNumber = getSystemProperty("ro.serialno", null);
            if (TextUtils.isEmpty(serialNumber)) {
                serialNumber = Build.UNKNOWN;
            }
            AlipayIoTLogger.i(TAG, "getSerialNumber from prop: " + serialNumber);
        }
        //当备选方法二获取失败后，尝试从sunmi属性获取
        if (getInstance().isBlank(serialNumber) || Build.UNKNOWN.equalsIgnoreCase(serialNumber)) {
            // Each fallback runs only while the value is still blank or "unknown", e.g. empty
            // ro.serialno -> "unknown" -> first vendor key -> second vendor key -> utdid; vendor
            // keys are read through SystemTools.
            serialNumber = SystemTools.getSystemProperty("ro.sunmi.serial", null);
            AlipayIoTLogger.i(TAG, "getSerialNumber for sunmi: " + serialNumber);
        }
        //当上面不同的备选方法都获取失败后，尝试从imin属性获取
        if (getInstance().isBlank(serialNumber) || Build.UNKNOWN.equalsIgnoreCase(serialNumber)) {
            serialNumber = SystemTools.getSystemProperty("persist.sys.imin.sn", null);
            AlipayIoTLogger.i(TAG, "getSerialNumber for imin: " + serialNumber);
        }
        //当上面不同的备选方法都获取失败后，尝试从utdid中获取
        if (getInstance().isBlank(serialNumber) || Build.UNKNOWN.equalsIgnoreCase(serialNumber)) {
            serialNumber = getUTDid();
            AlipayIoTLogger.i(TAG, "getSerialNumber for utdid: " + serialNumber);
        }
        //SN为Default0string时视为无效，需要额外判断
        if (getInstance().isBlank(serialNumber) || "Default0string".equalsIgnoreCase(serialNumber)) {
            serialNumber = getUTDid();
            AlipayIoTLogger.i(TAG, "getSerialNumber for sprcial SN  -> utdid: " + serialNumber);
        }
        return serialNumber;
    }

    /**
     * 兼容方法：获取utdid
     */
    public String getUTDid() {
        // Once the cache is non-empty, UTDevice is not called again. Any Throwable, such as one
        // from a missing context, leaves the cache unchanged and returns it, possibly empty.
        try {
            if (TextUtils.isEmpty(mDeviceUtdid)) {
                mDeviceUtdid = UTDevice.getUtdid(AppInfo.getInstance().getContext());
            }
            AlipayIoTLogger.i(TAG, "getUTDid: " + mDeviceUtdid);
            return mDeviceUtdid;
        } catch (Throwable ignore) {
            AlipayIoTLogger.i(TAG, "getUTDid exception: " + mDeviceUtdid);
        }
        return mDeviceUtdid;
    }

    public String getIMEI(Context context) {
        String imei = null;

        try {
            // Any exception, such as a SecurityException when phone-state permission is not
            // granted, makes the method return an empty string.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager == null) {
                return "";
            }

            // On Android O and later it tries the default slot, then slot 0, then slot 1, keeping
            // the first non-null result; older versions use getDeviceId. Each getter is called
            // twice, once for the check and once for the value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (null != telephonyManager.getImei()) {
                    imei = telephonyManager.getImei();
                } else if (null != telephonyManager.getImei(0)) {
                    imei = telephonyManager.getImei(0);
                } else if (null != telephonyManager.getImei(1)) {
                    imei = telephonyManager.getImei(1);
                }
            } else {
                imei = telephonyManager.getDeviceId();
            }
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
        // Never returns null; a missing IMEI becomes "".
        return null != imei ? imei : "";
    }

    /**
     * 获取设备的无线接口地址。获取途径：WifiManager、网络接口 wlan0 或 “/sys/class/net/wlan0/address”。
     *
     * @param context Android context
     * @return 返回设备的 WiFi 地址，如果结果为 02:00:00:00:00:00，返回空字符串。
     */
    public String getMacFromWifi(Context context) {
        String mac = "";
        try {
            // The service is taken from the application context; a null manager or connection info
            // throws, is caught, and leaves mac as "".
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            mac = info.getMacAddress();
            // "02:00:00:00:00:00" is the placeholder Android returns instead of the real address,
            // so it triggers the wlan0 interface lookup and then the sysfs file.
            if (isBlank(mac) || "02:00:00:00:00:00".equals(mac)) {
                mac = getLocalMacByName("wlan0");
            }
            if (isBlank(mac) || "02:00:00:00:00:00".equals(mac)) {
                mac = getStoreMacByName("wlan0");
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // Catches the placeholder once more in case every source returned it; any other value,
        // including "", is returned as is.
        if (!"02:00:00:00:00:00".equalsIgnoreCase(mac)) {
            return mac;
        }
        return "";
    }

    private String getLocalMacByName(String name) {
        String mac = "";
        try {
            // Scans every interface; if several share the name, the last one wins because the loop
            // does not break.
            List<NetworkInterface> all = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface nf : all) {
                if (nf != null && nf.getName() != null && name.equalsIgnoreCase(nf.getName())) {
                    byte[] macBytes = nf.getHardwareAddress();
                    mac = byteToMac(macBytes);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return mac;
    }

    private String getStoreMacByName(String name) {
        String mac = "";
        try {
            File file = new File("/sys/class/net/" + name, "address");
            // A missing, non-regular or unreadable file returns "" without opening anything.
            if (!file.exists() || !file.isFile() || !file.canRead()) {
                return mac;
            }
            FileInputStream iStream = new FileInputStream(file);
            // available() is taken as the file size, and the content is read in one call.
            int len = iStream.available();
            byte[] buffer = new byte[len];
            iStream.read(buffer, 0, len);
            mac = new String(buffer);
            // The first 17 characters cover exactly one address such as "aa:bb:cc:dd:ee:ff",
            // dropping the trailing newline; the result is uppercased.
            mac = mac.substring(0, 17).toUpperCase();
            // Only colon- or dash-separated six-byte forms are kept; anything else becomes "".
            if (!Pattern.matches("[0-9a-fA-F]{2}(:[0-9a-fA-F]{2}){5}", mac) && !Pattern.matches("[0-9a-fA-F]{2}(-[0-9a-fA-F]{2}){5}", mac)) {
                mac = "";
            }
            return mac;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return mac;
    }

    private String getBluMac() {
        String invalidMac = "";

        BluetoothAdapter bluetoothAdapter = null;
        String mac = invalidMac;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (null != bluetoothAdapter) {
                // A disabled adapter returns "" at once, skipping the reflection fallback; the
                // Context overload then tries the secure setting.
                if (!bluetoothAdapter.isEnabled()) {
                    return "";
                }
                mac = bluetoothAdapter.getAddress();
            }
        } catch (Exception e) {
            mac = invalidMac;
        }

        // The suffix test also catches "02:00:00:00:00:00", since it ends with five "00" groups.
        // Reflection is then tried, and a null result maps to "".
        if (null == mac || mac.endsWith("00:00:00:00:00")) {
            try {
                mac = getBtAddressViaReflection(bluetoothAdapter);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null != mac ? mac : invalidMac;
    }

    /**
     * 获取设备的 bluetooth 地址。
     * 获取途径：BluetoothAdapter.getDefaultAdapter()，失败时读取系统设置 bluetooth_address
     *
     * @return 设备的 bluetooth 地址，如果获取失败，返回空字符串。
     */
    public String getBluMac(Context context) {
        String btMac = getBluMac();
        try {
            // Falls back to the "bluetooth_address" secure setting when the adapter route gives
            // nothing or the placeholder; a null from the setting becomes "".
            if (null == btMac || btMac.length() == 0 || "02:00:00:00:00:00".equals(btMac)) {
                btMac = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
            }
            if (null == btMac) btMac = "";
        } catch (Exception ignore) {
        }
        return btMac;
    }

    private String getBtAddressViaReflection(BluetoothAdapter bluetoothAdapter) {
        if (bluetoothAdapter == null) {
            return null;
        }

        Object bluetoothManagerService;
        try {
            // Reads the adapter's private mService field and calls its getAddress method by
            // reflection; a failure, a null service or a non-String result returns null.
            Field mServiceField = BluetoothAdapter.class.getDeclaredField("mService");
            mServiceField.setAccessible(true);

            bluetoothManagerService = mServiceField.get(bluetoothAdapter);
            if (bluetoothManagerService == null) {
                return null;
            }

            Method addressMethod = bluetoothManagerService.getClass().getDeclaredMethod("getAddress");
            addressMethod.setAccessible(true);
            Object addressObject = addressMethod.invoke(bluetoothManagerService);
            if (addressObject != null && addressObject instanceof String) {
                return (String) addressObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String byteToMac(byte[] mac) {
        if (mac == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int length = mac.length;

        for (int i = 0; i < length; ++i) {
            byte aTmp = mac[i];
            // Masking with 255 turns the signed byte into 0..255, so (byte)0xFF prints "FF"
            // instead of a sign-extended value.
            String str = String.format("%02X:", aTmp & 255);
            builder.append(str);
        }

        // Removes the trailing colon, so {0x00,0x1A,0xFF} becomes "00:1A:FF"; an empty array
        // yields "".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public void updateIotProfileData(String iotProfileValue) {

        // Pulls four keyed values out of the profile string via IoTProfile and overwrites the
        // matching model fields; none of them feed the hardware hash.
        String supplierId = IoTProfile.getKeyValue(iotProfileValue, "SUPPLIERID");
        String itemId = IoTProfile.getKeyValue(iotProfileValue, "ITEMID");
        String dcValue = IoTProfile.getKeyValue(iotProfileValue, "DC");
        String dtValue = IoTProfile.getKeyValue(iotProfileValue, "DT");
        Log.i(TAG, "supplierId: " + supplierId);
        Log.i(TAG, "itemId: " + itemId);
        Log.i(TAG, "dcValue: " + dcValue);
        mDeviceData.setSupplierId(supplierId);
        mDeviceData.setItemId(itemId);
        mDeviceData.setDc(dcValue);
        mDeviceData.setDt(dtValue);
    }

    public DeviceDataModel getIotHardwareData(Context context) {
        // Each field comes from the cache when non-null, otherwise it is fetched. The first five
        // are stored before the MAC, IMEI and camera lookups run.
        String osVer = mDeviceData.getOsVersion() == null ? getBuildVersionRelease() : mDeviceData.getOsVersion();
        StringBuffer hardwareData = new StringBuffer();
        String pm = mDeviceData.getProductMode() == null ? getProductModel() : mDeviceData.getProductMode();
        String cid = mDeviceData.getCpuId() == null ? getCpuIdProfile() : mDeviceData.getCpuId();
        String fid = mDeviceData.getFlashId() == null ? getFlashIdProfile() : mDeviceData.getFlashId();
        String sn = mDeviceData.getSn() == null ? getSerialNumber() : mDeviceData.getSn();

        mDeviceData.setOsVersion(osVer);
        mDeviceData.setProductMode(pm);
        mDeviceData.setCpuId(cid);
        mDeviceData.setFlashId(fid);
        mDeviceData.setSn(sn);

        String bm = mDeviceData.getBtMac() == null ? getBluMac(context) : mDeviceData.getBtMac();
        String wm = mDeviceData.getWifiMac() == null ? getMacFromWifi(context) : mDeviceData.getWifiMac();
        String imei = mDeviceData.getImei() == null ? getIMEI(context) : mDeviceData.getImei();
        String cameraID = mDeviceData.getCameraId() == null ? getCameraId() : mDeviceData.getCameraId();

        mDeviceData.setBtMac(bm);
        mDeviceData.setWifiMac(wm);
        mDeviceData.setImei(imei);
        mDeviceData.setCameraId(cameraID);

        // Reserve is always reset to "", so the "5" flag in buildDeviceHashIdVersion does not
        // arise on this path.
        String resever = "";
        mDeviceData.setReserve(resever);

        // Components join in the fixed order sn, cpu, flash, camera, bt, wifi, imei, with "&"
        // before each except sn. For sn "S1", an all-zero cpu id, flash "F9" and a wifi MAC, the
        // result is "S1&F9&<mac>". An invalid sn makes the string start with "&", and changing the
        // order or separators changes the hash.
        if (isValidValue(sn)) {
            hardwareData.append(sn);
        }

        // The CPU id uses the stricter check, so a value made of one repeated character, such as
        // "0000", is left out.
        if (isValidCPUValue(cid)) {
            hardwareData.append("&" + cid);
        }

        if (isValidValue(fid)) {
            hardwareData.append("&" + fid);
        }

        if (isValidValue(cameraID)) {
            hardwareData.append("&" + cameraID);
        }

        if (isValidValue(bm)) {
            hardwareData.append("&" + bm);
        }

        if (isValidValue(wm)) {
            hardwareData.append("&" + wm);
        }

        if (isValidValue(imei)) {
            hardwareData.append("&" + imei);
        }

        // Computed only once. If every component was blank the hash is null, so it stays unset and
        // is retried on the next call.
        if (mDeviceData.getIotHwId() == null) {
            mDeviceData.setIotHwId(calculateDeviceHashId(hardwareData.toString()));
        }
        // Runs on every call, so the JSON details always reflect the current cached values.
        addDeviceHardwareDataDetails(mDeviceData);
        return mDeviceData;
    }

    private void addDeviceHardwareDataDetails(DeviceDataModel mDeviceData) {

        // The parameter shadows the field of the same name; getIotHardwareData passes that field.
        if (mDeviceData == null) return;
        try {
            JSONObject object = new JSONObject();
            // org.json drops a key whose value is null, so null fields are absent from the JSON
            // rather than written as null.
            object.put(KEY_JSON_VERSION, JSON_VERSION);
            object.put(KEY_CPUID, mDeviceData.getCpuId());
            object.put(KEY_FLASHID, mDeviceData.getFlashId());
            object.put(KEY_SN, mDeviceData.getSn());
            object.put(KEY_PRODUCT, mDeviceData.getProductMode());
            object.put(KEY_IMEI, mDeviceData.getImei());
            object.put(KEY_BTMAC, mDeviceData.getBtMac());
            object.put(KEY_WIFIMAC, mDeviceData.getWifiMac());
            object.put(KEY_CAMERAID, mDeviceData.getCameraId());
            // OS version, item and supplier ids, reserve and iothwid are not part of this details
            // string.
            mDeviceData.setDataDetails(object.toString());
        } catch (Exception e) {
            Log.e(TAG, "Exception e: " + e);
        }

    }

    /**
     * Version and key names for the JSON details; addDeviceHardwareDataDetails uses only some of
     * these keys.
     */
    public static final String JSON_VERSION = "1.0";
    public static final String KEY_JSON_VERSION = "version";
    public static final String KEY_ITEM_ID = "item_id";
    public static final String KEY_SUPPLIERID = "supplier_id";
    public static final String KEY_CPUID = "cpu_id";
    public static final String KEY_FLASHID = "flash_id";
    public static final String KEY_SN = "sn";
    public static final String KEY_OS = "os_version";
    public static final String KEY_PRODUCT = "product_mode";
    public static final String KEY_IMEI = "imei";
    public static final String KEY_BTMAC = "bt_mac";
    public static final String KEY_CAMERAID = "camera_id";
    public static final String KEY_WIFIMAC = "wifi_mac";
    public static final String KEY_RESERVE = "reserve";
    public static final String KEY_IOTHWID = "iothwid";

    /**
     * Blank input returns null so getIotHardwareData can retry later; a digest or encoding failure
     * also gives null.
     */
    private String calculateDeviceHashId(String deviceInfo) {
        try {
            if (isBlank(deviceInfo)) {
                return null;
            }
            String sha1 = "SHA-1";
            String encoding = "UTF-8";

            MessageDigest messageDigest = MessageDigest.getInstance(sha1);
            messageDigest.update(deviceInfo.getBytes(encoding));
            byte[] sha1Bytes = messageDigest.digest();

            StringBuilder sb = new StringBuilder();
            // 添加iothwid版本标识
            sb.append(buildDeviceHashIdVersion());

            // Each byte becomes two lowercase hex digits, giving 40 characters for SHA-1 after the
            // five-character version, e.g. "10120" + 40 hex = 45 characters.
            for (int i = 0; i < sha1Bytes.length; i++) {
                sb.append(String.format("%02x", sha1Bytes[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same digest and hex encoding as calculateDeviceHashId, but with the fixed prefix "10",
     * giving 42 characters. Its output seeds the token key, so changing the format makes stored
     * tokens unreadable.
     */
    private String calculateCoreHashId(String deviceInfo) {
        try {
            if (isBlank(deviceInfo)) {
                return null;
            }
            String sha1 = "SHA-1";
            String encoding = "UTF-8";

            MessageDigest messageDigest = MessageDigest.getInstance(sha1);
            messageDigest.update(deviceInfo.getBytes(encoding));
            byte[] sha1Bytes = messageDigest.digest();

            StringBuilder sb = new StringBuilder();
            // 添加版本前缀
            sb.append("10");

            for (int i = 0; i < sha1Bytes.length; i++) {
                sb.append(String.format("%02x", sha1Bytes[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    // 构造iothwid的版本前缀："10" + 两位硬件标识位 + "0"
    // 标识位：1代表imei，2代表wifiMac，3代表btMac，4代表cameraId，5代表reserve，0代表无
    private String buildDeviceHashIdVersion() {
        // Reads the cached model fields, so it must run after getIotHardwareData has stored them.
        // The two flag digits are the first and second valid ids in the priority order imei, wifi,
        // bt, camera, reserve.
        StringBuilder idHashVersion = new StringBuilder();
        // 添加控制版本
        idHashVersion.append("10");
        // Examples: imei and bt valid but not wifi gives "10130"; only wifi gives "10200"; nothing
        // valid gives "10000".
        if (isValidValue(mDeviceData.getImei())) {            // imei
            idHashVersion.append("1");
            if (isValidValue(mDeviceData.getWifiMac())) {        // wifiMac
                idHashVersion.append("2");
            } else if (isValidValue(mDeviceData.getBtMac())) {    // btMac
                idHashVersion.append("3");
            } else if (isValidValue(mDeviceData.getCameraId())) {        // cameraId
                idHashVersion.append("4");
            } else if (isValidValue(mDeviceData.getReserve())) {        // reserve
                idHashVersion.append("5");
            } else {
                idHashVersion.append("0");
            }
        } else if (isValidValue(mDeviceData.getWifiMac())) {
            idHashVersion.append("2");
            if (isValidValue(mDeviceData.getBtMac())) {
                idHashVersion.append("3");
            } else if (isValidValue(mDeviceData.getCameraId())) {
                idHashVersion.append("4");
            } else if (isValidValue(mDeviceData.getReserve())) {
                idHashVersion.append("5");
            } else {
                idHashVersion.append("0");
            }
        } else if (isValidValue(mDeviceData.getBtMac())) {
            idHashVersion.append("3");
            if (isValidValue(mDeviceData.getCameraId())) {
                idHashVersion.append("4");
            } else if (isValidValue(mDeviceData.getReserve())) {
                idHashVersion.append("5");
            } else {
                idHashVersion.append("0");
            }
        } else if (isValidValue(mDeviceData.getCameraId())) {
            idHashVersion.append("4");
            if (isValidValue(mDeviceData.getReserve())) {
                idHashVersion.append("5");
            } else {
                idHashVersion.append("0");
            }
        } else if (isValidValue(mDeviceData.getReserve())) {
            // With reserve as the only valid value the flag is doubled, giving "10550".
            idHashVersion.append("5");
            idHashVersion.append("5");
        } else {
            idHashVersion.append("0");
            idHashVersion.append("0");
        }
        // The closing "0" makes the prefix five characters in every branch.
        idHashVersion.append("0");
        Log.d(TAG, "iothwid version type: " + idHashVersion.toString());

        return idHashVersion.toString();

    }

    /**
     * code的核心数据
     * 1、SN
     * 2、cpu_id
     * 3、flash_id
     */
    public String currentStaticDeviceHash() {
        // Recomputed from live reads on each call, not from the cache. It is limited to the
        // serial, CPU and flash ids so the key derived from it stays the same across calls on the
        // same hardware.
        String sn = getSerialNumber();
        String cid = getCpuIdProfile();
        String fid = getFlashIdProfile();

        StringBuffer coreHashData = new StringBuffer();
        if (isValidValue(sn)) {
            coreHashData.append(sn);
        }

        if (isValidCPUValue(cid)) {
            coreHashData.append("&" + cid);
        }

        if (isValidValue(fid)) {
            coreHashData.append("&" + fid);
        }

        // If none of the three values is valid, the joined string is empty and the result is null.
        return calculateCoreHashId(coreHashData.toString());

    }

    public static final String DEVICE_SAVE_SHARED_PREF_NAME = "alipay_iot_device_token";
    public static final String KEY_SAVE_DEVICE_TOKEN = "device_token";

    public void saveIotDeviceToken(Context context, String deviceToken) {

        // The key comes from the current hardware hash, so getIotDeviceToken recovers the token
        // only while the serial, CPU and flash ids read the same.
        String seed = currentStaticDeviceHash();
        String keyToken = buildSeed(seed);
        String encrypt = encrypt(deviceToken, keyToken);
        SharedPreferences.Editor editor = context
                .getSharedPreferences(DEVICE_SAVE_SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_SAVE_DEVICE_TOKEN, encrypt);
        // apply writes asynchronously; the stored value is the Base64 ciphertext.
        editor.apply();
    }

    public String getIotDeviceToken(Context context) {

        SharedPreferences preferences = context
                .getSharedPreferences(DEVICE_SAVE_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String encrypt = preferences.getString(KEY_SAVE_DEVICE_TOKEN, "");
        // A missing or blank stored value returns null without touching the cipher.
        if (isBlank(encrypt)) {
            return null;
        }

        String seed = currentStaticDeviceHash();
        String keyToken = buildSeed(seed);
        // Returns null when decryption fails, for example after the serial or ids changed and the
        // derived key differs.
        return decrypt(encrypt, keyToken);
    }

    /**
     * True for null, empty and whitespace-only strings, e.g. " \t" counts as blank.
     */
    private boolean isBlank(String str) {
        int len;
        if (str != null && (len = str.length()) != 0) {
            for (int i = 0; i < len; ++i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Rejects blank values and values made of one repeated character: "0000" and "ffff" fail,
     * while "0001" passes. A one-character value also fails because the loop never runs.
     */
    private boolean isValidCPUValue(String cpuId) {
        if (isBlank(cpuId)) {
            return false;
        }
        char head = cpuId.charAt(0);
        boolean flag = false;
        for (int i = 1; i < cpuId.length(); i++) {
            if (cpuId.charAt(i) != head) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    private boolean isValidValue(String value) {
        return !isBlank(value);
    }

    /**
     * Keeps characters from index 12 up to but not including the last one. For the 42-character
     * core hash this skips the "10" prefix and the next ten hex digits, and drops the final digit.
     */
    private static String buildSeed(String seed) {
        StringBuilder builder = new StringBuilder();
        for (int i = 12; i < seed.length() - 1; i++) {
            builder.append(seed.charAt(i));
        }
        return builder.toString();
    }

    // AES/CBC加密，结果为Base64编码
    private String encrypt(String content, String key) {
        try {
            // Key bytes use the platform default charset. The result is Base64 without line breaks
            // so it fits one SharedPreferences string, and any failure returns null.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // decrypt builds the IV from the block size the same way; the two must stay identical
            // or stored tokens can no longer be read.
            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            final byte[] encryptedBytes = cipher.doFinal(content.getBytes("utf-8"));
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, " progress error: ");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     * @param content 待解密内容
     * @param key     解密的key
     */
    private String decrypt(String content, String key) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // Decodes with the same NO_WRAP flag that encrypt uses. A wrong key usually surfaces
            // as a padding error, which is caught and returned as null.
            byte[] encrypted1 = Base64.decode(content, Base64.NO_WRAP);
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original);
        } catch (Exception e) {
            Log.e(TAG, " progress error: ");
        }
        return null;
    }

    private String getSystemProperty(String key, String def) {
        try {
            // android.os.SystemProperties is reached by reflection, and the class object is passed
            // as receiver because get is static. Any failure returns def, which callers sometimes
            // pass as null.
            Class<?> systemPropertiesCls = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesCls.getMethod("get", String.class, String.class);
            String value = (String) method.invoke(systemPropertiesCls, key, def);
            return value;
        } catch (Exception e) {
            Log.d(TAG, "get system property failed: " + e.getMessage(), e);
        }
        return def;
    }

    private int platformIdAdapter() {
        String model = getProductModel();
        String product = getSystemProperty("ro.build.product", "");
        String board = getSystemProperty("ro.board.platform", "");
        String device = getSystemProperty("ro.product.device", "");
        String productName = getSystemProperty("ro.product.name", "");
        String brand = getSystemProperty("ro.product.brand", "");
        String hardware = getSystemProperty("ro.hardware", "");
        DeviceType[] deviceTypes = DeviceType.values();
        // Matching starts only if at least one of device, product, model or product name is
        // non-empty; board, brand and hardware alone are not enough.
        if (!device.isEmpty() || !product.isEmpty() || !model.isEmpty() || !productName.isEmpty()) {
            // Entries are tried in declaration order and the first hit wins. A hit is an exact
            // model match against device(), or platform() found as a substring of product, board,
            // device, product name, brand or hardware.
            for (DeviceType info : deviceTypes) {
                if (model.equals(info.device())) {
                    return info.id();
                }
                if (product.contains(info.platform())) {
                    return info.id();
                }
                if (board.contains(info.platform())) {
                    return info.id();
                }
                if (device.contains(info.platform())) {
                    return info.id();
                }
                if (productName.contains(info.platform())) {
                    return info.id();
                }
                if (brand.contains(info.platform())) {
                    return info.id();
                }
                if (hardware.contains(info.platform())) {
                    return info.id();
                }
            }
        }
        return -1;
    }

    private String getCpuId(int platformId) {
        AlipayIoTLogger.i(TAG, "getCpu based platformId: " + platformId);
        String cpuId;
        // Groups of platform ids share one reader, and an id outside every group, such as -1,
        // gives "". The RK reader also serves the A20, AWINNER and MSTAR group.
        if (platformId == DeviceType.F1.id() || platformId == DeviceType.RK.id()) {
            cpuId = getCpuIdFromRK();
        } else if (platformId == DeviceType.F4.id() || platformId == DeviceType.F6M.id()
                || platformId == DeviceType.QCOM.id() || platformId == DeviceType.QCOM_H.id()
                || platformId == DeviceType.SUNMI.id()) {
            cpuId = getCpuIdFromQcom();
        } else if (platformId == DeviceType.MARIO.id() || platformId == DeviceType.MTK.id()) {
            cpuId = getCpuIdFromMtk();
        } else if (platformId == DeviceType.A20.id() || platformId == DeviceType.AWINNER.id() || platformId == DeviceType.MSTAR.id()) {
            cpuId = getCpuIdFromRK();
        } else {
            cpuId = "";
        }
        AlipayIoTLogger.i(TAG, "getCpu cpuId: " + cpuId);
        return cpuId;
    }

    private String getFlashId(int platformId) {
        AlipayIoTLogger.i(TAG, "getFlashId based platformId: " + platformId);
        String flashId;
        // Unlike getCpuId, F6M is not listed here, so it gets the empty flash id. The A20, AWINNER
        // and MSTAR group shares the MTK flash reader.
        if (platformId == DeviceType.F1.id() || platformId == DeviceType.RK.id()) {
            flashId = getFlashIdFromRK();
        } else if (platformId == DeviceType.F4.id() || platformId == DeviceType.QCOM.id() || platformId == DeviceType.QCOM_H.id() || platformId == DeviceType.SUNMI.id()) {
            flashId = getFlashIdFromQcom();
        } else if (platformId == DeviceType.MARIO.id() || platformId == DeviceType.MTK.id()) {
            flashId = getFlashIdFromMtk();
        } else if (platformId == DeviceType.A20.id() || platformId == DeviceType.AWINNER.id() || platformId == DeviceType.MSTAR.id()) {
            flashId = getFlashIdFromMtk();
        } else {
            flashId = "";
        }
        AlipayIoTLogger.i(TAG, "getFlashId flashId: " + flashId);
        return flashId;
    }

    //rk
    private String getCpuIdFromRK() {
        String cpuAddress = "";
        InputStreamReader ir = null;
        LineNumberReader input = null;
        try {
            // Reads at most 99 lines of /proc/cpuinfo and keeps the text after the first colon on
            // the first line containing "Serial", e.g. "Serial : 00ab12cd" gives "00ab12cd".
            Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            if (null != pp) {
                ir = new InputStreamReader(pp.getInputStream());
                input = new LineNumberReader(ir);
                for (int i = 1; i < 100; i++) {
                    String str = input.readLine();
                    if (str != null) {
                        if (str.contains("Serial")) {
                            cpuAddress = str
                                    .substring(str.indexOf(":") + 1, str.length())
                                    .trim();
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            AlipayIoTLogger.e(TAG, "getCpuIdFromRK Exception: " + ex.getMessage());
        } finally { // 一定要关闭流
            // Both readers are closed in finally, even after an error; closing either one closes
            // the process output stream.
            if (ir != null) {
                try {
                    ir.close();
                } catch (IOException e) {
                    AlipayIoTLogger.e(TAG, "getCpuIdFromRK Exception: " + e.getMessage());
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    AlipayIoTLogger.e(TAG, "getCpuIdFromRK Exception: " + e.getMessage());
                }
            }
        }
        AlipayIoTLogger.i(TAG, "getCpuIdFromRK cpuAddress: " + cpuAddress);
        // Filters out blank serials and serials made of one repeated character, such as
        // "0000000000000000".
        return isValidCPUValue(cpuAddress) ? cpuAddress : "";
    }

    private String getFlashIdFromRK() {
        String flashIdStr = "";
        InputStreamReader ir = null;
        LineNumberReader input = null;
        try {
            // Only the first line of the mmcblk1 cid file is kept. It is not validity-checked
            // here, but a blank result is skipped when the hash string is built.
            Process pp = Runtime.getRuntime().exec("cat /sys/block/mmcblk1/device/cid");
            if (null == pp) {
                return flashIdStr;
            }
            ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            String str = input.readLine();
            if (str != null) {
                flashIdStr = str;
            }
        } catch (Exception ex) {
            AlipayIoTLogger.e(TAG, "getFlashIdFromRK Exception: " + ex.getMessage());
        } finally { // 一定要关闭流
            if (ir != null) {
                try {
                    ir.close();
                } catch (IOException e) {
                    AlipayIoTLogger.e(TAG, "getFlashIdFromRK Exception: " + e.getMessage());
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    AlipayIoTLogger.e(TAG, "getFlashIdFromRK Exception: " + e.getMessage());
                }
            }
        }
        return flashIdStr;
    }

    //Qcom
    private String getCpuIdFromQcom() {
        String cpuAddress = "";
        InputStreamReader ir = null;
        LineNumberReader input = null;
        try {
            // Returns the first line of the SoC serial-number file without the repeated-character
            // filter; getIotHardwareData and currentStaticDeviceHash still apply isValidCPUValue.
            Process pp = Runtime
                    .getRuntime()
                    .exec("cat /sys/devices/soc0/serial_number");
            if (null != pp) {
                ir = new InputStreamReader(pp.getInputStream());
                input = new LineNumberReader(ir);

                String str = input.readLine();
                if (str != null) {
                    cpuAddress = str;
                }
            }
        } catch (Exception ex) {
            AlipayIoTLogger.e(TAG, "getCpuIdFromQcom Exception: " + ex.getMessage());
        } finally { // 一定要关闭流
            if (ir != null) {
                try {
                    ir.close();
                } catch (IOException e) {
                    AlipayIoTLogger.e(TAG, "getCpuIdFromQcom Exception: " + e.getMessage());
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    AlipayIoTLogger.e(TAG, "getCpuIdFromQcom Exception: " + e.getMessage());
                }
            }
        }
        AlipayIoTLogger.i(TAG, "getCpuIdFromQcom cpuAddress: " + cpuAddress);
        return cpuAddress;
    }

    private String getFlashIdFromQcom() {
        String flashIdStr = "";
        InputStreamReader ir = null;
        LineNumberReader input = null;
        try {
            // Reads the cid of the mmc device at mmc0:0001, first line only; any failure gives "".
            Process pp = Runtime
                    .getRuntime()
                    .exec("cat /sys/bus/mmc/devices/mmc0:0001/cid");
            if (null != pp) {
                ir = new InputStreamReader(pp.getInputStream());
                input = new LineNumberReader(ir);
                String str = input.readLine();
                if (str != null) {
                    flashIdStr = str;
                }
            }
        } catch (Exception ex) {
            AlipayIoTLogger.e(TAG, "getFlashIdFromQcom Exception: " + ex.getMessage());
        } finally { // 一定要关闭流
            if (ir != null) {
                try {
                    ir.close();
                } catch (IOException e) {
                    AlipayIoTLogger.e(TAG, "getFlashIdFromQcom Exception: " + e.getMessage());
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    AlipayIoTLogger.e(TAG, "getFlashIdFromQcom Exception: " + e.getMessage());
                }
            }
        }
        AlipayIoTLogger.i(TAG, "getFlashIdFromQcom flashIdStr: " + flashIdStr);
        return flashIdStr;
    }


    //mtk
    private String getCpuIdFromMtk() {
        String cpuAddress = "";
        int arraySize = 64;
        InputStream input = null;
        try {
            Process pp = Runtime
                    .getRuntime()
                    .exec("cat /proc/device-tree/chosen/atag,devinfo");

            if (pp != null) {
                byte[] buffer = new byte[arraySize];
                input = pp.getInputStream();
                // One read of up to 64 bytes; bytes that are not filled stay zero.
                input.read(buffer, 0, arraySize);
                // 将第52~59字节转为十六进制字符串
                StringBuilder hex = new StringBuilder();
                // Bytes 52 to 59 are printed with toHexString, which does not pad, so 0x0A gives
                // "a" and 0xFF gives "ff". The loop always appends, so any read that does not
                // throw yields a non-empty id.
                for (int i = 52; i < 60; i++) {
                    hex.append(Integer.toHexString(buffer[i] & 0xFF));
                }
                if (hex.length() > 0) {
                    cpuAddress = hex.toString();
                }
            }
        } catch (Exception ex) {
            AlipayIoTLogger.e(TAG, "getCpuIdFromMtk Exception: " + ex.getMessage());
        } finally { // 一定要关闭流
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                AlipayIoTLogger.e(TAG, "getCpuIdFromMtk Exception: " + e.getMessage());
            }
        }
        AlipayIoTLogger.i(TAG, "getCpuIdFromMtk cpuAddress: " + cpuAddress);
        return cpuAddress;
    }

    private String getFlashIdFromMtk() {
        String flashIdStr = "";
        InputStreamReader ir = null;
        LineNumberReader input = null;
        try {
            // Reads the cid of mmcblk0, first line only; both the MTK/MARIO group and the
            // A20/AWINNER/MSTAR group use it.
            Process pp = Runtime
                    .getRuntime()
                    .exec("cat /sys/block/mmcblk0/device/cid");
            if (null != pp) {
                ir = new InputStreamReader(pp.getInputStream());
                input = new LineNumberReader(ir);
                String str = input.readLine();
                if (str != null) {
                    flashIdStr = str;
                }
            }
        } catch (Exception ex) {
            AlipayIoTLogger.e(TAG, "getFlashIdFromMtk Exception: " + ex.getMessage());
        } finally { // 一定要关闭流
            if (ir != null) {
                try {
                    ir.close();
                } catch (IOException e) {
                    AlipayIoTLogger.e(TAG, "getFlashIdFromMtk Exception: " + e.getMessage());
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    AlipayIoTLogger.e(TAG, "getFlashIdFromMtk Exception: " + e.getMessage());
                }
            }
        }
        AlipayIoTLogger.i(TAG, "getFlashIdFromMtk flashIdStr: " + flashIdStr);
        return flashIdStr;
    }

    /**
     * 获取以"persist.sys.alipay.psave."为前缀的系统属性值。
     * 获取途径：getSystemProperty("persist.sys.alipay.psave." + key, "0")
     *
     * @param key 键名
     * @return 返回属性值，获取失败时返回"0"
     */
    public String getPSaveKey(String key) {
        // The default "0" is returned both when the property is unset and when the reflective
        // lookup fails.
        return getSystemProperty("persist.sys.alipay.psave." + key, "0");
    }

    /**
     * 目前未实现
     */
    public String getCameraId() {
        // Always empty, which isValidValue rejects, so a camera id contributes to the hash only if
        // the model field was set elsewhere.
        return "";
    }
}
