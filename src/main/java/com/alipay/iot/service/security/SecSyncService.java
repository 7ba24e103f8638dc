/*
 * Runs as a started Android service that connects the SDK's security channel. On creation it
 * subscribes to an MQTT topic and hands each message's biz and data fields to
 * SecureAPI.onReceivedMsg. It then asks SecConfig to start feeding config values to SecureAPI. On
 * destruction it releases the SecConfig callbacks. start launches it from the context held by
 * AppInfo.
 */
package com.alipay.iot.service.security;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo;
import com.alipay.android.iot.iotsdk.transport.schema.SecMqttModel;
import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.iotsdk.main.secure.api.SecureAPI;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SecSyncService extends Service {
    private final static String TAG = "SecSyncService";

    public static void start() {
        Intent intent = new Intent(AppInfo.getInstance().getContext(), SecSyncService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppInfo.getInstance().getContext().startService(intent);
        Log.d(TAG, "start");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        subscribeMQTT();
        // Each of the two setup steps returns on its own when its SDK service is missing, so one
        // can succeed while the other is skipped.
        SecConfig.getInstance().bindObserver();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "CommandService ondestroy");
        SecConfig.getInstance().unbindObserver();
        super.onDestroy();
    }

    private void subscribeMQTT() {
        Log.d(TAG, "subscribeMQTT");
        // If either SDK service is not ready, the subscription is skipped for this service's
        // lifetime; onCreate makes no retry.
        if (SdkServiceManager.getInstance() == null) {
            IoTLogger.e(TAG,"SdkServiceManager not ready! ");
            return;
        }

        BioNetworkService networkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (networkService == null) {
            IoTLogger.e(TAG," NetworkService not ready! ");
            return;
        }

        // The topic string is passed with its two %s placeholders still in it. Incoming payloads
        // are typed as SecMqttModel.SecMqttMessage.
        networkService.subscript(
                "%s/%s/secIotMqtt",
                0,
                new MqttMessageCallback<SecMqttModel.SecMqttMessage>() {
                    @Override
                    public void onReceivedessage(MqttReceivedMessageInfo<SecMqttModel.SecMqttMessage> messageInfo) {
                        SecMqttModel.SecMqttMessage mqttMessage = messageInfo.getMessage();
                        String biz = mqttMessage.getBiz();
                        String data = mqttMessage.getData();
                        Log.d(TAG, "onReceivedessage. biz=" + biz + ", data=" + data);


                        IoTLogger.i(TAG,"onReceivedessage. biz=" + biz + ", data=" + data);
                        // Both fields go to SecureAPI unchanged; no null check is made on biz or
                        // data here.
                        SecureAPI.getInstance().onReceivedMsg(biz, data);
                    }
                }
        );
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
