/*
 * Keeps the device's list of distributed mini apps and the newest task id for each, and pushes
 * that list to callbacks registered over IPC. processTinyAppDistribution rebuilds both from a
 * query result, moves the default app forward and writes the first app id to a system property. It
 * then either notifies the callbacks or tries to start the xpaas daemon service, logging which
 * path ran through the collection API. Registration and notification both publish an MQTT success
 * report for every stored task id. One shared instance from getInstance holds all this state, and
 * init must supply the Context first.
 */
package com.alipay.iotsdk.component.dist.biz.delivery.tiny;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.schema.DistributionAppQuery;
import com.alipay.android.iot.iotsdk.transport.schema.MiniProDistStateReport;
import com.alipay.iot.api.appdistribution.ITinyAppHandleCallback;
import com.alipay.iot.api.pojo.TinyAppInfo;
import com.alipay.iot.service.log.Logger;
import com.alipay.iot.service.proto.TinyApp;
import com.alipay.iot.service.rpc.RpcService;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.common.util.SdkUtils;
import com.alipay.iotsdk.common.util.SystemTools;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.network.api.coll.CollectionAPI;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 小程序分发管理
 */
@MpaasClassInfo(BundleName = "iotsdk-component-dist",ExportJarName = "unknown",Level = "base-component",Product = "IoTSDK-Component")
public class TinyAppDistribution {
    private static final String TAG = "[TinyApp]:" + "TinyAppDistribution";
    // 系统属性
    private static final String SYSTEM_XPAAS_TINY_APP_PROP = "persist.sys.alipay.xpaas";
    /**
     * Action codes carried by each DistributionAppQuery.TinyApp entry. Any other value is logged
     * and leaves the list alone, but the entry's task id is still recorded.
     */
    private static final int TINY_APP_ACTION_INSTALL = 1;
    private static final int TINY_APP_ACTION_UNINSTALL = -1;
    private static TinyAppDistribution distributionAdapter = null;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Callbacks keyed by the target_id cookie given at registration; unregistering and lookups
     * match on that cookie.
     */
    private RemoteCallbackList<ITinyAppHandleCallback> mCallbackList = new RemoteCallbackList<>();
    /**
     * A copy-on-write list, so code iterating the list object handed to callbacks sees a snapshot.
     * Index 0 is what gets written to the system property.
     */
    private List<TinyAppInfo> mTinyAppLists = new CopyOnWriteArrayList<>();
    /**
     * Maps each app id to the numerically largest task id seen in the latest distribution; it
     * drives the success reports and the collection strings.
     */
    private HashMap<String, String> mTinyAppTaskMap = new HashMap<>();

    private Context mContext = null;

    /**
     * Creates the shared instance on the first call; every caller after that gets the same object
     * and its state.
     */
    public static TinyAppDistribution getInstance() {
        if (distributionAdapter == null) {
            distributionAdapter = new TinyAppDistribution();
        }

        return distributionAdapter;
    }

    /**
     * Only stores the context. This must run before processTinyAppDistribution, which uses the
     * context for package checks and to start the daemon service.
     */
    public boolean init(Context context) {
        mContext = context;
        return true;
    }

    public void uninit() {

    }

    /**
     * 注册服务接口
     */
    public int registerTinyAppHandleCallback(String target_id, ITinyAppHandleCallback callback) {
        Logger.i(TAG, "registerTinyAppHandleCallback target_id : " + target_id
                + ", mTinyAppLists is : " + mTinyAppLists.toString());

        // target_id becomes the cookie that unregisterTinyAppHandle and isInRegisterHandlerList
        // compare against.
        mCallbackList.register(callback, target_id);

        // When a list already exists, a SUCCESS report is published for every stored task id as
        // soon as anyone registers.
        if (!mTinyAppLists.isEmpty()) {
            tinyAppSuccessDataReport();
        }

        // Delivers the current list on the main thread straight away, without waiting for the next
        // distribution; anything the callback throws is caught and printed. The method always
        // returns 0.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onTinyAppUpdated(mTinyAppLists);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        return 0;
    }

    /**
     * 注销外部服务接口
     */
    public int unregisterTinyAppHandle(String target_id) {
        // The cookie scan needs beginBroadcast, and finishBroadcast must follow it. If no cookie
        // matches, i ends equal to the count and nothing is unregistered; the method always
        // returns 0.
        mCallbackList.beginBroadcast();
        int i =0;
        for (i = 0; i < mCallbackList.getRegisteredCallbackCount(); i++) {
            if (mCallbackList.getBroadcastCookie(i).equals(target_id)) {
                break;
            }
        }
        if ( i < mCallbackList.getRegisteredCallbackCount() ) {
            mCallbackList.unregister(mCallbackList.getBroadcastItem(i));
        }
        mCallbackList.finishBroadcast();
        return 0;
    }

    /**
     * Sends one MiniProDistMessageReport over MQTT with QoS 0, and sends nothing if the network
     * service is missing or taskId is empty. A null state becomes UNRECOGNIZED and a null msg
     * becomes an empty string.
     */
    public void publishDistTinyAppMessageReport(
            MiniProDistStateReport.MessageState state, String taskId, int code, String msg) {
        Logger.i(TAG, "tinyAppMessageReport: " + "taskId: " + taskId
                + " code: " + code + " msg: " + msg + " state: " + (state == null ? -1 : state.ordinal()));
        BioNetworkService networkService = SdkServiceManager.getInstance()
                .getService(BioNetworkService.class);
        if (networkService == null) {
            Logger.i(TAG, "NetworkService not ready");
            return;
        }

        if (TextUtils.isEmpty(taskId)) {
            return;
        }

        MqttPublishInfoBuilder<MiniProDistStateReport.MiniProDistMessageReport> builder =
                new MqttPublishInfoBuilder<>();
        builder.setPayload(MiniProDistStateReport.MiniProDistMessageReport.newBuilder()
                .setMessageState(state == null ? MiniProDistStateReport.MessageState.UNRECOGNIZED : state)
                .setTaskId(taskId == null ? "" : taskId)
                .setCode(code).setMsg(msg == null ? "" : msg)
                .build());
        builder.setQos(0);
        networkService.publish("%s/%s/app/service/miniProDistStateReport", 0, builder);
    }

    /**
     * 分发应用的处理接口, 通过 AIDL 回调通知。
     */
    public void processTinyAppDistribution(String defaultAppId,
                                           String taskId, List<DistributionAppQuery.TinyApp> dataList) {
        Logger.i(TAG, "processTinyAppDistribution dataList is : " + dataList);

        // Both collections are rebuilt from scratch, so an uninstall only removes an app added
        // earlier in this same dataList. For example, install a, install b, uninstall a leaves
        // [b].
        mTinyAppLists.clear();
        mTinyAppTaskMap.clear();
        for (DistributionAppQuery.TinyApp data : dataList) {
            int index = indexOfTinyAppList(data.getAppId());
            if (data.getAction() == TINY_APP_ACTION_INSTALL) {
                if (index < 0) {
                    TinyAppInfo info = new TinyAppInfo();
                    info.appId = data.getAppId();
                    mTinyAppLists.add(info);
                }
            } else if (data.getAction() == TINY_APP_ACTION_UNINSTALL) {
                if (index >= 0) {
                    mTinyAppLists.remove(index);
                }
            } else {
                Logger.e(TAG, "dispatchAppDistribution unknown tinyapp action");
            }
            // 记录最新的小程序taskId
            updateTinyAppWithTask(data.getAppId(), data.getTaskId());
        }

        // A default app already at index 0 stays put, one found later is moved to the front, and
        // one not in the list is appended at the end. For example, [a, b] with default b becomes
        // [b, a], and with default c it becomes [a, b, c].
        if (!TextUtils.isEmpty(defaultAppId)) {
            int defaultAppIndex = indexOfTinyAppList(defaultAppId);
            if (defaultAppIndex > 0) {
                //设置默认appId
                TinyAppInfo info = mTinyAppLists.remove(defaultAppIndex);
                mTinyAppLists.add(0, info);
            }else if(defaultAppIndex < 0){
                //增加默认appId
                TinyAppInfo info = new TinyAppInfo();
                info.appId = defaultAppId;
                mTinyAppLists.add(info);
            }
        }

        BioNetworkService networkService = SdkServiceManager.getInstance()
                .getService(BioNetworkService.class);
        // Whatever sits at index 0 is written to the system property. If the network service
        // exists, the property value read back is also logged to the collection API.
        if (!mTinyAppLists.isEmpty() && mTinyAppLists.get(0) != null) {
            SystemTools.setSystemProperty(SYSTEM_XPAAS_TINY_APP_PROP, mTinyAppLists.get(0).appId);
            if (networkService != null) {
                networkService.getCollectionAPI().WriteData(
                        CollectionAPI.BizType.COMMON,
                        "AppDistribution_Report",
                        "TinyApp_DefaultAppId",
                        SYSTEM_XPAAS_TINY_APP_PROP + "=" +
                                SystemTools.getSystemProperty(SYSTEM_XPAAS_TINY_APP_PROP, ""));
            }
        }

        // xPaas 已运行，Launcher 未运行
        if (SdkUtils.isPackageRunning(mContext, "com.alipay.iot.xpaas")
                && !SdkUtils.isPackageRunning(mContext, "com.alipay.iot.launcher")) {
            notifyTinyAppCallback(taskId);
        } else if (SdkUtils.isPackageRunning(mContext, "com.alipay.iot.launcher")) {
            // Launcher 已运行
            notifyTinyAppCallback(taskId);
            // While the launcher runs, the callbacks are notified and the stored task/app pairs
            // are also logged under TinyApp_LauncherInfo.
            if (networkService != null) {
                networkService.getCollectionAPI().WriteData(
                        CollectionAPI.BizType.COMMON,
                        "AppDistribution_Report",
                        "TinyApp_LauncherInfo", tinyAppReportData());
            }
            Logger.i(TAG, "Launcher is restarting xPaaS");
        } else {
            // Neither package is running at this point. If xpaas is not installed, the method only
            // logs TinyApp_xPaasInfo and returns, so no callback is notified.
            if(!SdkUtils.isPackageInstalled(mContext, "com.alipay.iot.xpaas") ){
                // not installed
                if (networkService != null) {
                    networkService.getCollectionAPI().WriteData(
                            CollectionAPI.BizType.COMMON,
                            "AppDistribution_Report",
                            "TinyApp_xPaasInfo", tinyAppReportData());
                }
                Logger.i(TAG, "xPaaS is not installed");
                return;
            }

            try {
                //xpass not running
                if (networkService != null) {
                    networkService.getCollectionAPI().WriteData(
                            CollectionAPI.BizType.COMMON,
                            "AppDistribution_Report",
                            "TinyApp_xPaasDaemon", tinyAppReportData());
                }

                // Starts the xpaas DaemonService by explicit component with a silent extra.
                // Callbacks are not notified on this path, and an exception from the start is only
                // logged.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.alipay.iot.xpaas",
                        "com.alipay.iot.xpaas.DaemonService"));
                intent.putExtra("silent", true);
                mContext.startService(intent);
            } catch (Exception e) {
                AlipayIoTLogger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Publishes SUCCESS for each stored task when at least one callback is registered. It then
     * hands the same list object to every callback from last to first; a callback that throws is
     * printed and the rest still run.
     */
    private void notifyTinyAppCallback(String target_id) {
        Logger.i(TAG, "callback tinyApp list : " + mTinyAppLists);
        int N = mCallbackList.beginBroadcast();

        if (N == 0) {
            Logger.i(TAG, " Old process path in");
        } else {
            tinyAppSuccessDataReport();
        }

        while (N > 0) {
            N--;
            try {
                mCallbackList.getBroadcastItem(N).onTinyAppUpdated(mTinyAppLists);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mCallbackList.finishBroadcast();
    }

    /**
     * Linear scan by exact appId match; returns -1 for an empty or null appId or when the app is
     * absent.
     */
    private int indexOfTinyAppList(String appId) {
        int ret = -1;
        if (TextUtils.isEmpty(appId)) {
            return ret;
        }

        for (int i = 0; i < mTinyAppLists.size(); i++) {
            if (mTinyAppLists.get(i).appId.equals(appId)) {
                ret = i;
                break;
            }
        }

        return ret;
    }

    /**
     * 缓存最新的任务ID
     */
    private void updateTinyAppWithTask(String appId, String taskId) {
        Logger.i(TAG, " updateTinyAppWithTask appId" + appId + ", taskId: " + taskId);
        // Keeps the larger task id per app. For example, a stored 5 with an incoming 12 becomes
        // 12, while an incoming 3 leaves 5. An empty taskId leaves the map unchanged, and the
        // empty-map and missing-key branches both just store the pair.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }

        if (mTinyAppTaskMap.isEmpty()) {
            mTinyAppTaskMap.put(appId, taskId);
        } else {
            String storeTaskId = mTinyAppTaskMap.get(appId);
            if (TextUtils.isEmpty(storeTaskId)) {
                mTinyAppTaskMap.put(appId, taskId);
            } else {
                // Long.parseLong requires both ids to be decimal numbers, and the comparison is
                // numeric, so 12 beats 9 even though "9" sorts higher as text.
                if (Long.parseLong(storeTaskId) < Long.parseLong(taskId)) {
                    mTinyAppTaskMap.put(appId, taskId);
                }
            }
        }
    }

    /**
     * 小程序安装结果上报
     */
    private void tinyAppSuccessDataReport() {
        // Each report carries SUCCESS, code 0 and the app's stored task id. Apps are visited in
        // HashMap order.
        Iterator iterator = mTinyAppTaskMap.keySet().iterator();
        while (iterator.hasNext()) {
            String appId = (String) iterator.next();
            String targetTaskId = mTinyAppTaskMap.get(appId);
            Logger.i(TAG, " publishDistTinyAppMessageReport appId" + appId + ", targetTaskId: " + targetTaskId);

            //默认分发结果成功
            publishDistTinyAppMessageReport(MiniProDistStateReport.MessageState.SUCCESS, targetTaskId, 0, "Dispatch tiny app");
        }
    }

    /**
     * 小程序分发结果mdap上报
     */
    private String tinyAppReportData() {
        // Appends taskId=<id>^appId=<app> for each map entry, with entries placed back to back;
        // one entry with task 7 and app a gives taskId=7^appId=a, and an empty map gives an empty
        // string.
        StringBuilder tinyAppState = new StringBuilder(1024);
        Iterator iterator = mTinyAppTaskMap.keySet().iterator();
        while (iterator.hasNext()) {
            String appId = (String) iterator.next();
            String targetTaskId = mTinyAppTaskMap.get(appId);
            Logger.i(TAG, " mdap tinnyApp report appId" + appId + ", targetTaskId: " + targetTaskId);
            tinyAppState.append("taskId=");
            tinyAppState.append(targetTaskId);
            tinyAppState.append("^");
            tinyAppState.append("appId=");
            tinyAppState.append(appId);
        }

        return tinyAppState.toString();
    }

    /**
     * 判断 target_id 是否在已注册的处理列表中。
     */
    public boolean isInRegisterHandlerList(String target_id) {
        // An empty id is never registered, and the xpaas package id counts as registered even
        // without a callback. Any other id is checked by scanning the callback cookies inside a
        // begin/finish broadcast pair.
        if (TextUtils.isEmpty(target_id)) {
            return false;
        }
        if (SdkUtils.hasContain(new String[]{"com.alipay.iot.xpaas"}, target_id)) {
            return true;
        }
        int i = 0;
        mCallbackList.beginBroadcast();
        for (i = 0; i < mCallbackList.getRegisteredCallbackCount(); i++) {
            if (mCallbackList.getBroadcastCookie(i).equals(target_id)) {
                break;
            }
        }
        mCallbackList.finishBroadcast();
        // i equals the count only when no cookie matched, so the method returns true exactly on a
        // match.
        return i < mCallbackList.getRegisteredCallbackCount();
    }

    /**
     * Returns the map field itself, so callers see, and can change, the live distribution state.
     */
    public HashMap<String, String> getTinyAppMappingTaskList() {
        return mTinyAppTaskMap;
    }

    public List<TinyAppInfo> getTinyAppList() {
        return mTinyAppLists;
    }

    /**
     * Copies the current list into a TinyAppList proto, replacing a null appId or version with an
     * empty string and leaving every name empty.
     */
    private TinyApp.TinyAppList buildTinyAppList(String taskId) {
        Logger.i(TAG, " buildTinyAppList ");
        TinyApp.TinyAppList.Builder builder = TinyApp.TinyAppList.newBuilder();
        builder.setTaskId(taskId);
        for (int i = 0; i < mTinyAppLists.size(); i++ ) {
            TinyAppInfo tinyAppInfo = mTinyAppLists.get(i);
            builder.addTinyAppInfos(i, TinyApp.TinyAppInfo
                    .newBuilder()
                    .setAppId(tinyAppInfo.appId == null ? "" : tinyAppInfo.appId)
                    .setVersion(tinyAppInfo.version == null ? "" : tinyAppInfo.version)
                    .setName("")
                    .build());
        }
        return builder.build();
    }

    /**
     * Publishes the proto over IPC under the name rpcTinyAppUpdate; a null list is skipped.
     */
    private void sendTinyAppList(TinyApp.TinyAppList tinyAppList) {
        if (null != tinyAppList) {
            RpcService.publishIpcMsg("rpcTinyAppUpdate", tinyAppList);
        }
    }

    /**
     * Reads this app's own versionName from PackageManager, falling back to the literal unknow
     * when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null ? info.versionName : "unknow";
    }
}
