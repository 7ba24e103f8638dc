/*
 * Answers `IDeviceManager` queries by delegating to the `DeviceManager`, `AppInfo` and
 * `IoTProfile` singletons. The hardware data model is read once at construction, while most other
 * values are fetched fresh on each call. The serial number may be rebuilt from the raw serial and
 * the CPU id, depending on the device class, the SDK type and a stored duplicate flag. The profile
 * text is built from `IoTProfile` items first and falls back to a Base64 system property.
 */
package com.alipay.iotsdk.main.framework.device;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alipay.iot.service.device.IDeviceManager;
import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.common.util.SystemTools;
import com.alipay.iotsdk.main.device.api.DeviceManager;
import com.alipay.iotsdk.main.device.api.model.DeviceDataModel;
import com.alipay.iotsdk.main.device.api.profile.IoTProfile;
import com.alipay.iotsdk.main.framework.errorcenter.ErrorSharedPrefereces;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.charset.Charset;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SdkFrameworkDevice implements IDeviceManager {
    private static final String TAG = "SdkFrameworkDevice";
    /**
     * Read once in the constructor and may be null, in which case the hardware getters return "".
     */
    private DeviceDataModel deviceDataModel;

    public SdkFrameworkDevice() {
        deviceDataModel = DeviceManager.getInstance().getIotHardwareData(AppInfo.getInstance().getContext());
    }

    @Override
    public String getSdkAppVersion() {
        return AppInfo.getInstance().getVersionName() + "." + AppInfo.getInstance().getVersionCode();
    }

    @Override
    public String getBuildVersionRelease() {
        return DeviceManager.getInstance().getBuildVersionRelease();
    }

    @Override
    public String getSdkType() {
        return AppInfo.getInstance().getProperty("property_key_sdk_type");
    }

    @Override
    public String getSerialNumber() {
        return getSerialNumberLocal();
    }

    private String getSerialNumberLocal() {
        String serial = DeviceManager.getInstance().getSerialNumber();

        AlipayIoTLogger.i(TAG, "serial = " + serial);

        // An open-class device or the "SIMPLE" SDK type gets the derived serial; every other
        // device gets the raw serial.
        if (DeviceManager.getInstance().getDeviceData().getDc() == DeviceDataModel.PROFILE_DEVICE_CLASS.DEVICE_CLASS_OPEN
                || AppInfo.getInstance().getProperty("property_key_sdk_type").equals("SIMPLE")) {
            return generateSN();
        }
        return serial;
    }

    private String generateSN() {
        String genSerial;

        String serial = DeviceManager.getInstance().getSerialNumber();

        String cpuId = DeviceManager.getInstance().getCpuIdProfile();

        if (cpuId != null) {
            cpuId = cpuId.trim();
        }

        boolean duplicateSN = ErrorSharedPrefereces.getDuplicateSn();

        AlipayIoTLogger.i(TAG, "cpuid = " + cpuId + ", duplicateSn = " + duplicateSN);

        // The duplicate flag comes from stored preferences; for example, serial "ABC" with CPU id
        // "1234" becomes "ABC_1234".
        if (duplicateSN) {
            genSerial = serial + "_" + cpuId;
        } else {
            genSerial = serial;
        }

        AlipayIoTLogger.i(TAG, "gen serial = " + genSerial);

        return genSerial;
    }

    @Override
    public String getIotHwCoreId() {
        return DeviceManager.getInstance().currentStaticDeviceHash();
    }

    @Override
    public  String getIotHwId() {
        if (deviceDataModel != null) {
            return deviceDataModel.getIotHwId();
        }
        return "";
    }

    @Override
    public String getDataDetails() {
        if (deviceDataModel != null) {
            return deviceDataModel.getDataDetails();
        }
        return "";
    }

    @Override
    public String getAlipayRoot() {
        return AppInfo.getInstance().getAlipayRoot();
    }

    @Override
    public String getRuntimeRoot() {
        return AppInfo.getInstance().getRuntimeRoot();
    }

    @Override
    public String getLoggerRoot() {
        return AppInfo.getInstance().getLoggerRoot();
    }

    @Override
    public String getNetProxyPrefix() {
        String netProxyPrefix = AppInfo.getInstance().getLoggerRoot();
        Log.i(TAG, "getNetProxyPrefix: " + netProxyPrefix);
        // A null or empty value is turned into "".
        return TextUtils.isEmpty(netProxyPrefix) ? "" : netProxyPrefix;
    }

    @Override
    public String getAlipayProfile() {
        String profile = getAlipayProfileFromItems();
        Log.i(TAG, "profile:" + profile);
        // This fallback runs when the item-based profile is null or empty, that is, when DT,
        // supplier id or item id is missing.
        if (profile == null || profile.isEmpty()) {
            profile = getAlipayProfileAIO();
        }
        return profile;
    }

    @Override
    public void updateIotProfileDT(String dt) {
        DeviceManager.getInstance().getDeviceData().setDt(dt);
    }

    @Override
    public void updateIotProfileData(String supplier, String itemId, String dc) {
        // Changes the shared device data object in place, so later readers of `getDeviceData()`
        // see the new values.
        DeviceDataModel deviceData = DeviceManager.getInstance().getDeviceData();
        deviceData.setSupplierId(supplier);
        deviceData.setItemId(itemId);
        deviceData.setDc(dc);
    }

    @Override
    public void loadDeviceIotProfile(String alipayProfile) {
        DeviceManager.getInstance().updateIotProfileData(alipayProfile);
    }

    @Override
    public void initNetworkJavaLog() {
        BioNetworkService.getInstance().initNetworkJavaLog();
    }

    private static final String FACTORY_PARAM_SYSPROP_KEY = "ro.product.alipay.profile";

    private String getAlipayProfileAIO() {
        String content = SystemTools.getSystemProperty(FACTORY_PARAM_SYSPROP_KEY, null);
        Log.i(TAG, " AIO profile:"+ content);
        // Accepts only values longer than 20 characters that are not the literal "temp"; anything
        // else returns "".
        if (content != null && !content.isEmpty() && content.length() > 20 && !content.equals("temp")) {
            // Decodes with the URL-safe alphabet and without padding or line wraps, so the
            // property must use the same encoding.
            byte[] ret = Base64.decode(content, Base64.URL_SAFE |
                                    Base64.NO_PADDING |
                                    Base64.NO_WRAP);

            if (ret != null) {
                return new String(ret, Charset.forName("UTF-8"));
            } else {
                return "";
            }
        }  else {
            return "";
        }
    }

    private String getAlipayProfileFromItems() {
        StringBuilder profile = new StringBuilder(512);
        // Re-initialized on every call, so the profile reflects whatever `IoTProfile` holds now.
        IoTProfile.getInstance().initIoTProfile(AppInfo.getInstance().getContext());
        // DT, supplier id and item id are all required; if any is null, null is returned and the
        // caller falls back to the system property.
        if (IoTProfile.getInstance().getDT() != null && IoTProfile.getInstance().getSPId() != null &&
                IoTProfile.getInstance().getItermId() != null) {
            profile.append("DT");
            profile.append("=");
            profile.append(IoTProfile.getInstance().getDT());
            profile.append("\n");
            profile.append("SUPPLIERID");
            profile.append("=");
            profile.append(IoTProfile.getInstance().getSPId());
            profile.append("\n");
            profile.append("ITEMID");
            profile.append("=");
            profile.append(IoTProfile.getInstance().getItermId());
            // Item name and supplier name are appended only when present; for example, DT "d",
            // supplier "s" and item "i" give "DT=d\nSUPPLIERID=s\nITEMID=i".
            if (IoTProfile.getInstance().getItermName() != null) {
                profile.append("\n");
                profile.append("ITEMNAME");
                profile.append("=");
                profile.append(IoTProfile.getInstance().getItermName());
            }
            if (IoTProfile.getInstance().getSPName() != null) {
                profile.append("\n");
                profile.append("SUPPLIERNAME");
                profile.append("=");
                profile.append(IoTProfile.getInstance().getSPName());
            }
            Log.e(TAG, "getAlipayProfileFromItemsL: " + profile.toString());
            return profile.toString();
        }
        return null;
    }

    /**
     * Returns true for null, for an empty string or for whitespace only; for example, " \t" gives
     * true and " a" gives false.
     */
    private boolean isBlank(final String value) {
        if (value == null) {
            return true;
        }
        int l;
        if ((l = value.length()) == 0) {
            return true;
        }
        for (int i = 0; i < l; i++) {
            char c = value.charAt(i);
            if (!Character.isWhitespace(c)) {
                return false;
            }
        }
        return true;
    }
}
