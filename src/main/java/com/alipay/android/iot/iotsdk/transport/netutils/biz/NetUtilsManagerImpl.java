/*
 * Tracks evaluation requests from submission to result. evaluate builds a native model with a
 * fresh task id, registers the user callback under that id, and sends the model through
 * NetUtilsOps. A result later arrives through the listener's executor and onFinish, and
 * runCallbacks removes and invokes the matching callback. The id counter and the callback map are
 * shared by all callers and guarded by this object's monitor. init activates a separate class by
 * reflection and does not depend on the request path.
 */
package com.alipay.android.iot.iotsdk.transport.netutils.biz;

import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsCallback;
import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsReqInfo;
import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsResultInfo;
import com.alipay.android.iot.iotsdk.transport.netutils.jni.NetUtilsNativeJniCallbacks;
import com.alipay.android.iot.iotsdk.transport.netutils.jni.NetUtilsReqModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manager implementation for network quality evaluation requests.
 */
@MpaasClassInfo(
        ExportJarName = "api",
        Level = "framework",
        Product = "IoTSDK-Core",
        BundleName = "iotsdk-main-network"
)
public class NetUtilsManagerImpl implements NetUtilsManager {
    private final static String TAG = "NetUtilsManagerImpl";

    /**
     * Limit on pending callbacks; the check uses greater-than, so new requests are refused only
     * once the map already holds 65 entries.
     */
    private final static int CONCUR_MAX_NUM = 64;
    private final static String K_BIFROST_SDT_CLASS = "com.alipay.mars.sdt.SdtLogic";

    /**
     * Next task id; it starts at 1 because 0 is the failure return value.
     */
    private int mapId = 1;
    private boolean initialized = false;
    private Map<Integer, NetUtilsCallback> callbackMap = new ConcurrentHashMap<>(4);

    public NetUtilsManagerImpl(){
        // Registers the listener that forwards native results back into this manager's onFinish.
        NetUtilsNativeJniCallbacks.getInstance().setCallbackListener(new NetUtilsCallbackListenerImpl());
    }
    /**
     * Function used to notify the request finished.
     * This will be called in sdk callback to notify result.
     *
     * @param resultInfo
     *
     */
    @Override
    public void onFinish(NetUtilsResultInfo resultInfo) {
        runCallbacks(resultInfo);
    }

    /**
     * Function used to initialize the service.
     *
     */
    @Override
    public void init() {
        if(initialized){
            return;
        }
        // Locks on the class and re-checks, so concurrent callers activate at most once. A failed
        // activation leaves initialized false, so a later init retries.
        synchronized(NetUtilsManagerImpl.class) {
            if(initialized){
                return;
            }
            try{
                Class sdtClass = Class.forName(K_BIFROST_SDT_CLASS);
                Method activeMethod = sdtClass.getMethod("activate");
                activeMethod.invoke(null);
                initialized = true;
            }catch (Throwable throwable){
                LogUtil.error(TAG, "[activate] " + throwable.toString());
            }
        }
        LogUtil.info(TAG, "[init] Finished.");
    }

    /**
     * Function used to trigger network evaluating.
     *
     * @param reqInfo
     *
     * @return task id
     */
    @Override
    public int evaluateNetQuality(NetUtilsReqInfo reqInfo){
        int ret = 0;
        NetUtilsReqModel reqModel = buildReqModel(reqInfo);
        if(reqModel == null){
            return ret;
        }
        // Requests without a callback are never registered and do not count toward this limit.
        if(callbackMap.size() > CONCUR_MAX_NUM){
            LogUtil.error(TAG, "[evaluateNetQuality] too many request");
            return ret;
        }
        reqModel.type = 128;
        LogUtil.info(TAG, "[evaluateNetQuality]" + reqModel.toString());
        // The callback is registered before sending, so a result that arrives quickly still finds
        // it.
        registerCallback(reqModel.id, reqInfo.getResultCallback());
        ret = NetUtilsOps.sendRequest(reqModel);
        if(ret > 0){
            LogUtil.info(TAG, "[evaluateNetQuality] sendRequest OK");
            return reqModel.id;
        }
        // Removes the callback after a failed send (return value 0 or less), so the freed id does
        // not stay in the map.
        unRegisterCallback(reqModel.id);
        LogUtil.info(TAG, "[evaluateNetQuality] sendRequest Error");
        return 0;
    }

    /**
     * Function used to trigger network evaluating lite.
     *
     * @param reqInfo
     *
     * @return task id
     */
    @Override
    public int evaluateNetQualityLite(NetUtilsReqInfo reqInfo){
        int ret = 0;
        NetUtilsReqModel reqModel = buildReqModel(reqInfo);
        if(reqModel == null){
            return ret;
        }
        if(callbackMap.size() > CONCUR_MAX_NUM){
            LogUtil.error(TAG, "[evaluateNetQualityLite] too many request");
            return ret;
        }
        // Same flow as evaluateNetQuality; only this type value differs.
        reqModel.type = 129;
        LogUtil.info(TAG, "[evaluateNetQualityLite]" + reqModel.toString());
        registerCallback(reqModel.id, reqInfo.getResultCallback());
        ret = NetUtilsOps.sendRequest(reqModel);
        if(ret > 0){
            LogUtil.info(TAG, "[evaluateNetQualityLite] sendRequest OK");
            return reqModel.id;
        }
        unRegisterCallback(reqModel.id);
        LogUtil.info(TAG, "[evaluateNetQualityLite] sendRequest Error");
        return 0;
    }

    private NetUtilsReqModel buildReqModel(NetUtilsReqInfo reqInfo){
        NetUtilsReqModel reqModel = new NetUtilsReqModel();
        reqModel.param = reqInfo.getReqParam();
        reqModel.ext = CommonUtil.convertStringListToStrings(reqInfo.getReqAddrs());
        // A null conversion result aborts the request before a task id is used.
        if(reqModel.ext == null){
            return null;
        }
        // Same monitor as the register and unregister methods, so concurrent builds never share an
        // id. After Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE, so ids run negative
        // up to -1 before 0 is skipped to 1.
        synchronized (this) {
            reqModel.id = mapId++;
            // Task id 0 means failure, so skip it on wrap-around
            if (mapId == 0) {
                mapId = 1;
            }
        }
        return reqModel;
    }

    private synchronized void registerCallback(int id, NetUtilsCallback callback){
        if (callback == null) {
            return;
        }
        // An id that is already present keeps its first callback.
        if(!callbackMap.containsKey(id)){
            callbackMap.put(id, callback);
        }
    }

    private synchronized void unRegisterCallback(int id){
        callbackMap.remove(id);
    }

    /**
     * Removal makes delivery at most once per id. The user callback runs on the listener thread
     * while this monitor is held, so a slow callback delays registration for other requests.
     */
    private synchronized void runCallbacks(NetUtilsResultInfo resultInfo) {
        NetUtilsCallback callback = callbackMap.remove(resultInfo.getTaskid());
        if(callback != null) {
            callback.onFinish(resultInfo);
        }else{
            LogUtil.error(TAG, "[runCallbacks] no callback for task " + resultInfo.getTaskid());
        }
    }
}
