/*
 * Holds one device's identity strings as plain fields. Supplier id, item id, DT and DC are not
 * stored here: they are delegated to a private IoTProfile created for each model. That profile is
 * a fresh object, not the shared getInstance one, and is never initialised from a Context here, so
 * those four values stay null until their setters run. getDc turns the raw DC string into an enum,
 * while getDcValue returns the raw text.
 */
package com.alipay.iotsdk.main.device.api.model;

import android.util.Log;

import com.alipay.iotsdk.main.device.api.profile.IoTProfile;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-device",ExportJarName = "api",Level = "lib",Product = "IoTSDK-Core")
public class DeviceDataModel {
    /**
     * These fields are package-private, so code in the model package can read or write them
     * without the setters; all of them start as null.
     */
    String sn;
    String cpuId;
    String flashId;
    String imei;
    String wifiMac;
    String btMac;
    String osVersion;
    String productMode;
    String iotHwId;
    String cameraId;
    String reserve;

    private static final String LOG_TAG = "DeviceDataModel";

    /**
     * Starts as an empty string rather than null, unlike the other string fields;
     * setDataDetails(null) replaces it with null.
     */
    String dataDetails = "";
    /**
     * This is an instance separate from the shared IoTProfile singleton, so values set here do not
     * reach it and values loaded into the singleton do not show up here.
     */
    IoTProfile profile = new IoTProfile();

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String version) {
        this.osVersion = version;
    }

    public String getProductMode() {
        return productMode;
    }

    public void setProductMode(String mode) {
        this.productMode = mode;
    }

    public String getIotHwId() {
        return iotHwId;
    }

    public void setIotHwId(String hardwareId) {
        this.iotHwId = hardwareId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCpuId() {
        return cpuId;
    }

    public void setCpuId(String id) {
        this.cpuId = id;
    }

    public String getFlashId() {
        return flashId;
    }

    public void setFlashId(String id) {
        this.flashId = id;
    }

    public String getSupplierId() {
        // Each call logs the value at debug level before returning it; the profile getter is read
        // twice, but both reads return the same field.
        Log.d(LOG_TAG, "getSupplierId " + profile.getSPId());
        return profile.getSPId();
    }

    public void setSupplierId(String id) {
        // Writes through to the profile object instead of to a field on this model, so a later
        // getSupplierId returns this value.
        profile.setSpidValue(id);
    }

    public String getItemId() {
        Log.d(LOG_TAG, "getItemId " + profile.getItermId());
        return profile.getItermId();
    }

    public void setItemId(String id) {
        profile.setItermidValue(id);
    }

    public String getDt() {
        Log.d(LOG_TAG, "getDt " + profile.getDT());
        return profile.getDT();
    }

    public void setDt(String value) {
        profile.setDtValue(value);
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-device",ExportJarName = "api",Level = "lib",Product = "IoTSDK-Core")
    public enum PROFILE_DEVICE_CLASS {
        DEVICE_CLASS_UNKNOWN,
        DEVICE_CLASS_ALIPAY,
        DEVICE_CLASS_PARTNER,
        DEVICE_CLASS_OPEN,
    }

    /**
     * Matching uses exact string equality: "1", "2" and "3" map to ALIPAY, PARTNER and OPEN, while
     * null, empty text or variants such as "01" or " 1" all give UNKNOWN.
     */
    public PROFILE_DEVICE_CLASS getDc() {
        String dcValue = profile.getDcValue();
        Log.d(LOG_TAG, "getDc " + dcValue);
        if (dcValue == null) {
            return PROFILE_DEVICE_CLASS.DEVICE_CLASS_UNKNOWN;
        }
        if (dcValue.equals("1")) {
            return PROFILE_DEVICE_CLASS.DEVICE_CLASS_ALIPAY;
        } else {
            if (dcValue.equals("2")) {
                return PROFILE_DEVICE_CLASS.DEVICE_CLASS_PARTNER;
            }
            if (dcValue.equals("3")) {
                return PROFILE_DEVICE_CLASS.DEVICE_CLASS_OPEN;
            }
        }
        return PROFILE_DEVICE_CLASS.DEVICE_CLASS_UNKNOWN;
    }

    /**
     * Unlike getDc, this returns the stored text unchanged, so "01" comes back as "01"; only null
     * is replaced, here by an empty string.
     */
    public String getDcValue() {
        String dcValue = profile.getDcValue();
        if (dcValue == null) {
            dcValue = "";
        }
        return dcValue;
    }

    public void setDc(String dc) {
        profile.setDcValue(dc);
    }

    public String getBtMac() {
        return btMac;
    }

    public void setBtMac(String mac) {
        this.btMac = mac;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String mac) {
        this.wifiMac = mac;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserved) {
        this.reserve = reserved;
    }

    public String getDataDetails() {
        return dataDetails;
    }

    public void setDataDetails(String data) {
        this.dataDetails = data;
    }
}
