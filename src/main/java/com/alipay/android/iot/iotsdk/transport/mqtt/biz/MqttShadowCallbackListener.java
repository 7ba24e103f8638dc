/*
 * Receives shadow attribute callbacks and drops any that have no service, no registered callbacks
 * or no attribute name. The rest are queued on a single background worker. On that worker,
 * DispatchCallbackRunnable looks up the attribute name in the service's shadowCallbackMap and
 * passes the received model to the one callback registered for that name. With one thread and a
 * FIFO queue, callbacks run one at a time in arrival order, and dispatch here takes no class-level
 * lock.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.biz;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttShadowAttrModel;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttShadowCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttShadowCallbackListener implements MqttShadowCallback {
    private static final String TAG = "MqttShadowCallbackListener";

    /**
     * One thread with an unbounded queue, so queued attribute callbacks never run in parallel; the
     * constructor enables core timeout so the idle thread exits after 60 seconds.
     */
    private ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private MqttShadowServiceImpl mqttShadowServiceImpl;

    public MqttShadowCallbackListener(MqttShadowServiceImpl mqttShadowServiceImpl) {
        this.mqttShadowServiceImpl = mqttShadowServiceImpl;
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void attrCallback(MqttShadowAttrModel mqttShadowAttrModel) {
        if (mqttShadowAttrModel == null) {
            LogUtil.warn(TAG, "[attrCallback] mqttShadowAttrModel is null.");
            return;
        }

        LogUtil.info(TAG,"[attrCallback] Received native callback. " + mqttShadowAttrModel.toString());

        if(!precheck(mqttShadowAttrModel)){
            return;
        }

        try {
            // The caller only enqueues; attrCallback returns before the registered callback runs,
            // and a refused task is logged and dropped.
            threadPoolExecutor.execute(new DispatchCallbackRunnable(mqttShadowAttrModel));
        } catch (Throwable e) {
            LogUtil.error(TAG, "[attrCallback] threadPoolExecutor exception. ", e);
        }
    }

    private boolean precheck(MqttShadowAttrModel mqttShadowAttrModel){
        if(mqttShadowServiceImpl == null) {
            LogUtil.warn(TAG, "[precheck] mqttShadowServiceImpl is null.");
            return false;
        }
        // An empty map means no attribute could match, so nothing is queued.
        if(mqttShadowServiceImpl.getShadowCallbackMap().isEmpty()) {
            LogUtil.warn(TAG, "[precheck] shadowCallbackMap is null.");
            return false;
        }
        if(TextUtils.isEmpty(mqttShadowAttrModel.attrName)) {
            LogUtil.warn(TAG, "[precheck] attrName is null.");
            return false;
        }

        return true;
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    class DispatchCallbackRunnable implements Runnable {
        private MqttShadowAttrModel mqttShadowAttrModel;

        public DispatchCallbackRunnable(MqttShadowAttrModel mqttShadowAttrModel) {
            this.mqttShadowAttrModel = mqttShadowAttrModel;
        }

        @Override
        public void run() {
            // The reused pool thread is renamed on each run so logs identify it as the shadow
            // dispatcher.
            Thread.currentThread().setName("DispatchShadowCallback");
            try {
                doDispatch();
            } catch (Throwable e) {
                LogUtil.error(TAG, "[run] doDispatch exception. ", e);
            }
        }

        private void doDispatch() {
            // The map is read on the worker thread, so the record used is whichever one is
            // registered for the name at dispatch time.
            MqttShadowCallbackRecord mqttShadowCallbackRecord = mqttShadowServiceImpl.getShadowCallbackMap().get(mqttShadowAttrModel.attrName);
            if(mqttShadowCallbackRecord == null) {
                LogUtil.warn(TAG, "[doDispatch] attrName = " + mqttShadowAttrModel.attrName + " is not registered.");
                return;
            }

            if(mqttShadowCallbackRecord.callback == null) {
                LogUtil.warn(TAG, "[doDispatch] mqttShadowCallbackRecord callback is null.");
                return;
            }

            try {
                // The model object passed to attrCallback is handed on unchanged. A throwing
                // callback is logged with its class name and does not affect later tasks.
                mqttShadowCallbackRecord.callback.attrCallback(mqttShadowAttrModel);
                LogUtil.info(TAG, "[doDispatch] Callback success. attr name = "
                        + mqttShadowCallbackRecord.attrName
                        + ", callback class = " + mqttShadowCallbackRecord.callback.getClass().getName());
            } catch (Throwable e) {
                LogUtil.error(TAG, "[doDispatch] Callback exception. attr name = "
                        + mqttShadowCallbackRecord.attrName + ", callback class = "
                        + mqttShadowCallbackRecord.callback.getClass().getName(), e);
            }
        }
    }
}
