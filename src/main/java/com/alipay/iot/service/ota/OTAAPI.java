package com.alipay.iot.service.ota;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * OTA registration of the device's apps with the SDK core, reached through IoTInitAPI.getOtaAPI().
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface OTAAPI {

    /**
     * Registers an app for OTA checks.
     *
     * @param appId       the app's OTA id
     * @param packageName the app's package name (or the product id)
     * @param version     the installed version
     * @param extra       extra information or digest, may be null
     * @param downloadDir where the update is to be downloaded, may be null
     * @param autoUpdate  whether the update is downloaded without asking
     * @return 0 on success
     */
    int registerApp(String appId, String packageName, String version, String extra, String downloadDir, boolean autoUpdate);

    /**
     * @return 0 on success
     */
    int unregisterApp(String appId);
}
