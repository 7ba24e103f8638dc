/*
 * Groups the fields describing a device for an apdid token exchange: operating system, current
 * token, SDK and protocol version strings, a string map of device data, and a DynamicModel
 * payload. Every field is public and mutable, and nothing checks their values.
 */
package com.alipay.deviceid.apdid.network.model;

import com.alipay.deviceid.apdid.dynamic.DynamicModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public final class ApdidInfo {
    /**
     * Field os.
     */
    public String              os;
    /**
     * Field token.
     */
    public String              token;
    /**
     * Field sdkVersion.
     */
    public String              sdkVersion;
    /**
     * Field deviceData.
     */
    public Map<String, String> deviceData;
    /**
     * Field protocolVersion.
     */
    public String              protocolVersion;

    /**
     * Field dynamicData.
     */
    public DynamicModel        dynamicData;

}
