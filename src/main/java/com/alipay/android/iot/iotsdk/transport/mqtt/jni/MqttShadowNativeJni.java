/*
 * Bridges device-shadow operations to native code and delivers attribute updates back to one Java
 * listener. The construct, register and report wrappers reject a null model with -1001 before any
 * native call and otherwise return the native int unchanged. shadowDestroy and
 * shadowAttributeRegisterFinishAndPush pass straight through. attrCallback reads the listener
 * stored by setMqttShadowCallbackListener and forwards each non-null attribute to it.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.jni;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttShadowAttrModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttShadowCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttShadowParamModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttShadowUpdateAttrModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.biz.MqttShadowCallbackListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttShadowNativeJni {

    private static final String TAG = "MqttShadowNativeJni";

    /**
     * One static listener shared by all callers, replaced by each set call; because the setter's
     * argument is assigned here, its type must be a MqttShadowCallback subtype.
     */
    private static MqttShadowCallback mqttShadowCallbackListener;

    public static void setMqttShadowCallbackListener(MqttShadowCallbackListener mqttShadowCallbackListener) {
        MqttShadowNativeJni.mqttShadowCallbackListener = mqttShadowCallbackListener;
    }

    /**
     * -1001 is this class's result for a null model; any other value comes from the native side.
     */
    public static int shadowConstruct(MqttShadowParamModel mqttShadowParamModel) {
        if (mqttShadowParamModel == null) {
            LogUtil.warn(TAG, "mqttShadowParamModel is null");
            return -1001;
        }
        return iotAntShadowConstruct(mqttShadowParamModel);
    }

    public static int shadowDestroy() {
        return iotAntShadowDestroy();
    }

    /**
     * Same null guard and -1001 result as shadowConstruct.
     */
    public static int shadowRegisterAttribute(MqttShadowAttrModel mqttShadowAttrModel) {
        if (mqttShadowAttrModel == null) {
            LogUtil.warn(TAG, "mqttShadowAttrModel is null");
            return -1001;
        }
        return iotAntShadowRegisterAttribute(mqttShadowAttrModel);
    }

    public static int shadowReportedAttribute(MqttShadowUpdateAttrModel mqttShadowUpdateAttrModel) {
        if (mqttShadowUpdateAttrModel == null) {
            LogUtil.warn(TAG, "mqttShadowUpdateAttrModel is null");
            return -1001;
        }
        return iotAntShadowReportedAttribute(mqttShadowUpdateAttrModel);
    }

    public static int shadowAttributeRegisterFinishAndPush() {
        return iotAntShadowAttributeRegisterFinishAndPush();
    }

    /**
     * These natives are public, so calling them directly skips the wrappers' null check and their
     * -1001 result.
     */
    public static native int iotAntShadowConstruct(MqttShadowParamModel mqttShadowParamModel);

    public static native int iotAntShadowDestroy();

    public static native int iotAntShadowRegisterAttribute(MqttShadowAttrModel mqttShadowAttrModel);

    public static native int iotAntShadowReportedAttribute(MqttShadowUpdateAttrModel mqttShadowUpdateAttrModel);

    public static native int iotAntShadowAttributeRegisterFinishAndPush();

    /**
     * Reads the static listener once into a local, so the null check and the call use the same
     * reference. Only Exception is caught, so an Error thrown by the listener reaches the caller.
     */
    public static void attrCallback(MqttShadowAttrModel attr) {
        LogUtil.info(TAG, "[attrCallback] Enter");
        if (attr == null) {
            LogUtil.warn(TAG, "[attrCallback] attr is null.");
            return;
        }
        MqttShadowCallback mqttShadowCallback = MqttShadowNativeJni.mqttShadowCallbackListener;
        if (mqttShadowCallback == null) {
            LogUtil.warn(TAG, "[attrCallback] mqttShadowCallbackListener is null.");
            return;
        }
        try {
            mqttShadowCallback.attrCallback(attr);
        } catch (Exception e) {
            LogUtil.error(TAG, "[attrCallback] Exception: " + e.toString());
        }
    }

}
