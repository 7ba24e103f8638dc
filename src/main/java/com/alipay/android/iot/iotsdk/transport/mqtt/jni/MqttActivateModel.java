/*
 * Plain data holder for the parameters of MqttNativeJni.activate: credentials, device identity,
 * client version, callback flags, host settings and extra strings. All fields are public and set
 * directly, and the class does no validation.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.jni;

import com.alipay.android.iot.iotsdk.transport.bifrost.jni.BifrostHostModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttActivateModel {
    public String username;
    public String password;

    public String productKey;
    public String deviceName;

    public String clientVersion;
    public boolean isRegisteredSignCallback;
    public boolean isRegisterConnAckCallback;

    public BifrostHostModel bifrostHostModel;

    public String[] externMapStrings;

    public boolean enableRRpc = false;

    @Override
    public String toString() {
        // Masks the password: a non-null value prints as '***' and null prints as null, so logging
        // this object does not expose the password text.
        return "MqttActivateModel{" +
                "username='" + username + '\'' +
                ", password=" + (password == null ? "null" : "'***'") +
                ", productKey='" + productKey + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", clientVersion='" + clientVersion + '\'' +
                ", isRegisteredSignCallback=" + isRegisteredSignCallback +
                ", isRegisterConnAckCallback=" + isRegisterConnAckCallback +
                ", bifrostHostModel=" + bifrostHostModel +
                ", externMapStrings=" + Arrays.toString(externMapStrings) +
                ", enableRRpc=" + enableRRpc +
                '}';
    }
}
