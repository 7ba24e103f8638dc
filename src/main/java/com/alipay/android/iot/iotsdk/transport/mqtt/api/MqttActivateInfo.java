/*
 * Holds what one call to MqttService.activate needs to bring up the MQTT connection: device name,
 * product key, password, client version, a free-form string map, BifrostHostInfo, and two
 * callbacks. One callback is told the CONNECT acknowledgement code and the other is asked to sign
 * a string. Every field is set and read through plain accessors that do no checks or copying, so
 * later changes the caller makes to the map or to the callbacks stay visible. Only enableRRpc has
 * a set default, false; every other field stays null until it is set.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostHostInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttActivateInfo {
    private String                  deviceName;
    private String                  productKey;
    private String                  password;
    private String                  clientVersion;
    private Map<String, String>     externMap;
    private BifrostHostInfo         bifrostHostInfo;
    /**
     * Receives one of the CONNACK_ codes declared in MqttConnAckCallback, such as 0 for accepted
     * or 5 for not authorized.
     */
    private MqttConnAckCallback     mqttConnAckCallback;
    /**
     * Given the signature source string, it returns the signature result that the business layer
     * computed.
     */
    private MqttSignCallback        mqttSignCallback;

    /**
     * 是否使用rrpc机制
     */
    private boolean                 enableRRpc = false;

    public MqttSignCallback getMqttSignCallback() {
        return mqttSignCallback;
    }

    public void setMqttSignCallback(MqttSignCallback mqttSignCallback) {
        this.mqttSignCallback = mqttSignCallback;
    }

    public MqttConnAckCallback getMqttConnAckCallback() {
        return mqttConnAckCallback;
    }

    public void setMqttConnAckCallback(MqttConnAckCallback mqttConnAckCallback) {
        this.mqttConnAckCallback = mqttConnAckCallback;
    }

    public BifrostHostInfo getBifrostHostInfo() {
        return bifrostHostInfo;
    }

    public void setBifrostHostInfo(BifrostHostInfo bifrostHostInfo) {
        this.bifrostHostInfo = bifrostHostInfo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public Map<String, String> getExternMap() {
        return externMap;
    }

    public void setExternMap(Map<String, String> externMap) {
        this.externMap = externMap;
    }

    public boolean isEnableRRpc() {
        return enableRRpc;
    }

    public void setEnableRRpc(boolean enableRRpc) {
        this.enableRRpc = enableRRpc;
    }
}
