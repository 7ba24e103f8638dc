/*
 * Validates shadow requests and forwards them to MqttShadowNativeJni. It returns the native
 * result, or -1001 when input is rejected or any Throwable is caught. Each native call runs inside
 * synchronized(this), so calls on one instance reach the native layer one at a time. Registering
 * an attribute also records its callback in shadowCallbackMap, which the
 * MqttShadowCallbackListener installed by the constructor reads when attribute callbacks arrive.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.biz;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttShadowAttrModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttShadowCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttShadowParamModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttShadowService;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttShadowUpdateAttrModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttShadowNativeJni;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttShadowServiceImpl implements MqttShadowService {
    private static final String TAG = "MqttShadowServiceImpl";
    private Map<String, MqttShadowCallbackRecord> shadowCallbackMap;

    public MqttShadowServiceImpl() {
        // A ConcurrentHashMap, because the listener reads this map on its own worker thread while
        // registration may write to it; the initial capacity of 2 only sizes the table.
        this.shadowCallbackMap = new ConcurrentHashMap<String, MqttShadowCallbackRecord>(2);
        // The listener is given this instance so it can reach getShadowCallbackMap; it is
        // installed through a static JNI setter before any shadow call is made on this object.
        MqttShadowNativeJni.setMqttShadowCallbackListener(new MqttShadowCallbackListener(MqttShadowServiceImpl.this));
    }

    @Override
    public int shadowConstruct(MqttShadowParamModel mqttShadowParamModel) {
        if (mqttShadowParamModel == null) {
            LogUtil.warn(TAG, "mqttShadowParamModel is null");
            return -1001;
        }

        try{
            // Both deviceName and productKey must be non-empty; if either is missing, -1001 is
            // returned without calling native code.
            if (TextUtils.isEmpty(mqttShadowParamModel.deviceName) || TextUtils.isEmpty(mqttShadowParamModel.productKey)) {
                LogUtil.error(TAG, "mqttShadowParamModel error");
                return -1001;
            }
            synchronized (this) {
                return MqttShadowNativeJni.shadowConstruct(mqttShadowParamModel);
            }
        } catch (Throwable e){
            LogUtil.error(TAG,"shadowConstruct exception: " + e.toString());
        }
        return -1001;
    }

    @Override
    public int shadowDestroy() {
        try{
            synchronized (this) {
                return MqttShadowNativeJni.shadowDestroy();
            }
        } catch (Throwable e){
            LogUtil.error(TAG,"shadowConstruct exception: " + e.toString());
        }
        return -1001;
    }

    @Override
    public int shadowRegisterAttribute(MqttShadowAttrModel mqttShadowAttrModel, MqttShadowCallback callback) {
        if (mqttShadowAttrModel == null) {
            LogUtil.warn(TAG, "[shadowRegisterAttribute] mqttShadowAttrModel is null");
            return -1001;
        }

        try {
            // Rejected unless attrName is non-empty, attrType is exactly 1 and attrData has at
            // least one byte. For example, attrType 2 or an empty attrData array returns -1001 and
            // registers nothing.
            if (TextUtils.isEmpty(mqttShadowAttrModel.attrName) || mqttShadowAttrModel.attrType != 1
                    || mqttShadowAttrModel.attrData == null || mqttShadowAttrModel.attrData.length == 0) {
                LogUtil.error(TAG, "[shadowRegisterAttribute] mqttShadowParamModel error");
                return -1001;
            }

            synchronized (this) {
                MqttShadowCallbackRecord mqttShadowCallbackRecord = new MqttShadowCallbackRecord();
                mqttShadowCallbackRecord.attrName = mqttShadowAttrModel.attrName;
                mqttShadowCallbackRecord.callback = callback;
                // The callback is stored before the native call, so it stays in the map even if
                // native registration returns an error or throws. A later registration with the
                // same attrName replaces this record, and a null callback is stored as is.
                shadowCallbackMap.put(mqttShadowCallbackRecord.attrName, mqttShadowCallbackRecord);

                return MqttShadowNativeJni.shadowRegisterAttribute(mqttShadowAttrModel);
            }
        } catch (Throwable e) {
            LogUtil.error(TAG, "shadowConstruct exception: " + e.toString());
        }
        return -1001;
    }

    @Override
    public int shadowReportedAttribute(MqttShadowUpdateAttrModel mqttShadowUpdateAttrModel) {
        if (mqttShadowUpdateAttrModel == null) {
            LogUtil.warn(TAG, "[shadowReportedAttribute] mqttShadowUpdateAttrModel is null");
            return -1001;
        }

        try {
            // Same checks as registration; reporting leaves the callback map untouched.
            if (TextUtils.isEmpty(mqttShadowUpdateAttrModel.attrName) || mqttShadowUpdateAttrModel.attrType != 1
                    || mqttShadowUpdateAttrModel.attrData == null || mqttShadowUpdateAttrModel.attrData.length == 0) {
                LogUtil.error(TAG, "[shadowReportedAttribute] mqttShadowUpdateAttrModel error");
                return -1001;
            }

            synchronized (this) {
                return MqttShadowNativeJni.shadowReportedAttribute(mqttShadowUpdateAttrModel);
            }
        } catch (Throwable e) {
            LogUtil.error(TAG, "shadowConstruct exception: " + e.toString());
        }
        return -1001;
    }

    @Override
    public int shadowAttributeRegisterFinishAndPush() {
        try{
            synchronized (this) {
                return MqttShadowNativeJni.shadowAttributeRegisterFinishAndPush();
            }
        } catch (Throwable e){
            LogUtil.error(TAG, "shadowConstruct exception: " + e.toString());
        }
        return -1001;
    }

    /**
     * Returns the live map, not a copy; the listener reads it directly to find callbacks.
     */
    public Map<String, MqttShadowCallbackRecord> getShadowCallbackMap() {
        return shadowCallbackMap;
    }
}
