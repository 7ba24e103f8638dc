/*
 * Keeps one process-wide listener for subscribed messages and hands each published message to it
 * on a new thread. Two native methods send a topic-addressed byte payload to native code and
 * return bytes from it. A listener must be set before messages arrive for them to be delivered,
 * because a message that arrives with no listener set is logged and then dropped.
 */
package com.alipay.iot.service.api;

import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 交互服务接口
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework" , Product = "IoTSDK-Core")
public class GeneralApiImpl {
    private static final String TAG = "GeneralApiService-Framework";
    /**
     * Static and shared by the setter and every delivery thread; null means no listener is set.
     */
    private static IpcMsgSubscribCallabck callback = null;
    /**
     * 广播的监听回调函数
     *
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework" , Product = "IoTSDK-Core")
    public interface IpcMsgSubscribCallabck {
        /**
         * 订阅的消息发布时的处理
         * @param topic  主题
         * @param info  消息内容
         */
        void onSubscribedIpcMsgPublish(String topic, byte[] info);
    }

    public static void setIpcMsgSubscribCallback(IpcMsgSubscribCallabck callback) {
        Log.d(TAG,"service-framework setIpcMsgSubscribCallback callback " + callback);
        // Setting a new listener, or null, affects only deliveries whose thread reads this field
        // afterwards.
        GeneralApiImpl.callback = callback;
    }

    public static void onSubscribedIpcMsgPublish(final String topic, final byte[] notify) {
        Log.d(TAG,"service-framework onSubscribedIpcMsgPublish topic " + topic);

        // A new thread for each message lets the caller return at once, but deliveries of
        // back-to-back messages may overlap or finish out of order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The local copy keeps the null check and the call on the same listener, even if
                // the setter changes the field in between.
                final IpcMsgSubscribCallabck listener = callback;
                if (listener != null) {
                    Log.d(TAG,"service-framework onSubscribedIpcMsgPublish do-callback " + topic);
                    listener.onSubscribedIpcMsgPublish(topic, notify);
                }
            }
        }).start();
    }

    public static native byte[] serviceNativeNanoIpcCall(String topic, byte[] msg, int timeout);
    public static native byte[] serviceNativeRpcCall(String topic, byte[] msg);
}
