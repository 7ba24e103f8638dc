/*
 * Binder service for IGeneralInterface. Device identity queries are delegated to IoTInitAPI's SDK
 * manager and DeviceManager, reporting and signing go to Coll, and raw RPC and IPC byte calls go
 * to GeneralApiImpl's native calls. It also relays published IPC messages. Clients register
 * binders per topic in a static map shared by all instances. setIpcMsgPublishCallback hands this
 * object to GeneralApiImpl, which then calls onSubscribedIpcMsgPublish to fan each message out to
 * the binders on that topic.
 */
package com.alipay.iotsdk.main.framework.generalApi;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.alipay.iot.service.IoTInitAPI;
import com.alipay.iot.service.api.GeneralApiImpl;
import com.alipay.iot.service.coll.Coll;
import com.alipay.iot.service.coll.CollectionAPI;
import com.alipay.iot.service.coll.Pair;
import com.alipay.iot.service.general.IGeneralInterface;
import com.alipay.iot.service.general.IpcSubscribeCallbackInternalBinder;
import com.alipay.iotsdk.main.device.api.DeviceManager;
import com.alipay.iotsdk.main.framework.api.general.GeneralAPI;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api,biz", Level = "framework", Product = "IoTSDK-Core")
public class GeneralAPIImpl extends IGeneralInterface.Stub implements GeneralAPI,
        GeneralApiImpl.IpcMsgSubscribCallabck {
    /**
     * Takes GeneralApiImpl's simple name, so these logs appear under that class's tag rather than
     * this one's.
     */
    private final static String GENER_TAG = GeneralApiImpl.class.getSimpleName();

    /**
     * Keyed by binder, with its topic as the value, so one binder follows one topic and
     * subscribing it again replaces the topic. The concurrent map lets publish and unsubscribe
     * iterate and remove entries while other threads subscribe.
     */
    private static Map<IpcSubscribeCallbackInternalBinder, String> ipcSubscribeCallbackInternalBinderMap =
            new ConcurrentHashMap<>();

    @Override
    public String getDeviceId() throws RemoteException {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getBizTid();
    }

    @Override
    public String getDeviceSn() throws RemoteException {
        return DeviceManager.getInstance().getSerialNumber();
    }

    @Override
    public String getApdidToken() throws RemoteException {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getApdidToken();
    }

    @Override
    public int getDeviceStatus() throws RemoteException {
        // Passes through the manager's integer online status unchanged.
        return IoTInitAPI.getInstance().getSdkMgrAPI().isOnline();
    }

    @Override
    public String getSupplierId() throws RemoteException {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getSupplierId();
    }

    @Override
    public String getProductKey() throws RemoteException {
        // The product key reported to callers is the manager's app id.
        return IoTInitAPI.getInstance().getSdkMgrAPI().getAppId();
    }

    @Override
    public String getItemId() throws RemoteException {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getItemId();
    }

    @Override
    public String getIoTSDKVersion() throws RemoteException {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getAppVersion();
    }

    @Override
    public String getIotDid() throws RemoteException {
        return IoTInitAPI.getInstance().getSdkMgrAPI().getIotDid();
    }

    @Override
    public void reportKeyValue(String category, String event, Map pairs) throws RemoteException {
        if (pairs.isEmpty()) {
            Coll.WriteData(CollectionAPI.BizType.COMMON, category, event, "");
        } else {
            // Sized to the map so each entry gets its own slot; index ends at pairs.size().
            Pair[] dataList = new Pair[pairs.size()];
            int index = 0;
            for (Object key : pairs.keySet()) {
                Pair p = new Pair();
                p.key = (String) key;
                p.value = (String) pairs.get(key);
                dataList[index] = p;
                index++;
            }
            Coll.WritePairs(CollectionAPI.BizType.COMMON, category, event, dataList);
        }
    }

    @Override
    public void report(String name, String type, String data) throws RemoteException {
        IoTLogger.d(GENER_TAG, "report inner");
        Coll.WriteData(CollectionAPI.BizType.COMMON, name, type, data);
    }

    @Override
    public int reportTransactionData(String recordItem, String taskId, String label, String content)
            throws RemoteException {
        IoTLogger.d(GENER_TAG, "reportTransactionData");
        return Coll.reportTransactionData(recordItem, taskId, label, content);
    }

    @Override
    public String paymentSign(String keyAlias, String data, int hash) throws RemoteException {
        IoTLogger.e(GENER_TAG, "paymentSign");
        // Coll takes the hash first, so the arguments are reordered here.
        return Coll.paymentSign(hash, keyAlias, data);
    }

    @Override
    public String securitySign(String data) throws RemoteException {
        IoTLogger.d(GENER_TAG, "securitySign inner");
        return IoTInitAPI.getInstance().getSdkMgrAPI().securitySign(data);
    }

    @Override
    public byte[] binderRpcCall(String path, byte[] request) {
        IoTLogger.d(GENER_TAG, "service binderRpcCall name " + path);
        return GeneralApiImpl.serviceNativeRpcCall(path, request);
    }

    @Override
    public byte[] binderNanoIpcCall(String path, byte[] request, int timeout) {
        IoTLogger.d(GENER_TAG, "service binderNanoIpcCall name " + path);
        return GeneralApiImpl.serviceNativeNanoIpcCall(path, request, timeout);
    }

    @Override
    public boolean binderSubscribeIpcMsg(String topic, IpcSubscribeCallbackInternalBinder binder) {
        IoTLogger.d(GENER_TAG, "service binderSubscribeIpcMsg topic " + topic);
        // Always reports success; the binder only receives messages once the publish callback is
        // registered.
        ipcSubscribeCallbackInternalBinderMap.put(binder, topic);
        return true;
    }

    @Override
    public void setIpcMsgPublishCallback() {
        IoTLogger.d(GENER_TAG, "setIpcMsgPublishCallback ");
        // Must run before any subscriber can receive messages, because GeneralApiImpl delivers
        // publishes through this object.
        GeneralApiImpl.setIpcMsgSubscribCallback(this);
    }

    @Override
    public void onSubscribedIpcMsgPublish(String topic, byte[] msg) {
        IoTLogger.d(GENER_TAG, "service onSubscribedIpcMsgPublish topic " + topic);
        java.util.Iterator iterator = ipcSubscribeCallbackInternalBinderMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Topics must match exactly; every binder on the topic gets the same message.
            if (entry.getValue().equals(topic)) {
                IpcSubscribeCallbackInternalBinder binderC = (IpcSubscribeCallbackInternalBinder) entry.getKey();
                try {
                    binderC.onRecvSubscribeIpcMsg(topic, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only a dead remote binder is dropped, so later publishes skip it; a binder
                    // that fails with any other exception stays subscribed.
                    if (e instanceof DeadObjectException) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public void binderUnsubscribeIpcMsg(String topic) {
        IoTLogger.d(GENER_TAG, "service binderUnsubscribeIpcMsg topic " + topic);
        // Removes every binder on this topic, not just the caller's, because the call carries no
        // binder.
        java.util.Iterator iterator = ipcSubscribeCallbackInternalBinderMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getValue().equals(topic)) {
                iterator.remove();
            }
        }
    }

    @Override
    public boolean isCommonIPCBinderSupport() {
        // Always true, telling callers the common binder IPC path is available.
        return true;
    }
}
