package com.alipay.iotsdk.base.command.biz.common;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iotsdk.base.datadriver.api.CloudDeviceServiceAPI;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.network.api.coll.CollectionAPI;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports lock actions and the lock state: as behaviour data through the network service's
 * collection API, and the state also as the "lockStatus" model of the cloud device service. A
 * report is dropped, with a log line, when the SDK or the service is not there.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class Reporter {

    private static final String TAG = "SystemCommand Reporter";
    private static final String CATEGORY = "SystemCommand";
    private static final String MODEL_LOCK_STATUS = "lockStatus";

    /**
     * The password is not reported.
     */
    public static void reportLockAction(String source, String password, String tips, JSONObject styleInfo, String style) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("source", String.valueOf(source));
        params.put("tips", String.valueOf(tips));
        params.put("style", String.valueOf(style));
        params.put("styleInfo", null == styleInfo ? "" : styleInfo.toJSONString());
        report("lockAction", params);
    }

    public static void reportUnlockAction(String source) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("source", String.valueOf(source));
        report("unlockAction", params);
    }

    public static void reportLockStatus(boolean locked) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("isLocked", String.valueOf(locked));
        report("lockStatus", params);
    }

    public static void reportLockStatusByDeviceCloud(boolean locked) {
        SdkServiceManager manager = SdkServiceManager.getInstance();
        CloudDeviceServiceAPI cloudDevice = null == manager ? null : manager.getService(CloudDeviceServiceAPI.class);
        if (null == cloudDevice) {
            LogHelper.d(TAG, "CloudDeviceService not ready");
            return;
        }
        cloudDevice.updateModelEvent(MODEL_LOCK_STATUS, "isLocked", String.valueOf(locked));
    }

    private static void report(String eventId, Map<String, String> params) {
        SdkServiceManager manager = SdkServiceManager.getInstance();
        BioNetworkService network = null == manager ? null : manager.getService(BioNetworkService.class);
        CollectionAPI collection = null == network ? null : network.getCollectionAPI();
        if (null == collection) {
            LogHelper.d(TAG, "collection not ready, drop " + eventId);
            return;
        }
        collection.report(CollectionAPI.BizType.BEHAVIOR, CATEGORY, eventId, params);
    }
}
