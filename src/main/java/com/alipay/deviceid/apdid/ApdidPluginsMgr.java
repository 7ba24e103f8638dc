/*
 * Process-wide singleton that registers two kinds of plugin callbacks, risk detectors and event
 * handlers, each keyed by a name_ver string. It also adds and removes collectors on the collect
 * tasks held by ApdidTokenClient. Registration returns -1 for a blank key and -2 for a duplicate
 * or missing key. A register or unregister that passes these checks calls pluginsModifyNotify,
 * which logs the string built by getPluginsVersions. executeCustomDetect chains the detectors by
 * feeding each result into the next, while handleMdapEvent sends an event to every handler. Each
 * map is guarded by synchronizing on the map itself, and callbacks run while that lock is held.
 */
package com.alipay.deviceid.apdid;

import com.alipay.deviceid.apdid.client.ApdidTokenClient;
import com.alipay.deviceid.apdid.collector.Collector;
import com.alipay.deviceid.apdid.collecttask.CollectTask;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备标示插件管理器，负责管理自定义插件
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api",  Level = "framework",  Product = "IoTSDK-Core")
public class ApdidPluginsMgr {
    //插件管理器版本号
    private static final String APDID_PLUGIN_MGR_VER = "PluginMgr_V1.0";

    //注册的风险检测插件回调，key:插件名字_版本号，值:风险检测回调
    private Map<String, CustomRiskDetectCB> customRiskDetectMap = null;

    //处理dap事件的回调，key:插件名字_版本号，值: dap事件处理回调
    private Map<String, RevMDapCB> handleDapMap = null;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static ApdidPluginsMgr mInstance = new ApdidPluginsMgr();

    private ApdidPluginsMgr() {
        // The maps are assigned only in this constructor, so each one serves as a stable lock
        // object for the synchronized blocks below.
        handleDapMap = new HashMap<String, RevMDapCB>();
        customRiskDetectMap = new HashMap<String, CustomRiskDetectCB>();
    }

    public static ApdidPluginsMgr getInstance() {
        return mInstance;
    }

    /**
     * 插件集合发生变化
     */
    public void pluginsModifyNotify() {
        //当前存在的插件版本信息。
        Logger.i("curr plugins:" + getPluginsVersions());
    }

    /////////////////////////////////插件注册//////////////////////////////////
    /**
     * 注册自定义的风险检测模块
     *
     * @return 结果码 <0表示失败
     * 注意：
     * 1). name_ver不能为空，且同时只能有一个；同名请递增版本号
     * 2). 若已存在同名的name_ver，固定返回-2;
     *
     */
    public int addCustomRiskDetectCB(String name_ver, CustomRiskDetectCB cb) {
        // A blank key fails with -1 before any lock is taken.
        if (StringTool.isBlank(name_ver)) {
            Logger.e("riskdetect_name_ver is empty");
            return -1;
        }

        // The check and the put share one lock, so if two threads register the same key only one
        // succeeds and the other gets -2.
        synchronized (customRiskDetectMap) {
            if (customRiskDetectMap.containsKey(name_ver)) {
                Logger.e("riskdetect:<" + name_ver + "> is already registered");
                return -2;
            }

            customRiskDetectMap.put(name_ver, cb);
        }

        Logger.d("riskdetect:<" + name_ver + "> add success");
        // Called after the lock is released, because getPluginsVersions takes both map locks
        // itself.
        pluginsModifyNotify();
        return 0;
    }

    /**
     * 反注册自定义的风险检测模块
     *
     * @return 结果码 <0表示失败
     * 注意：
     * 1). name_ver不能为空
     */
    public int removeCustomRiskDetectCB(String name_ver) {
        if (StringTool.isBlank(name_ver)) {
            Logger.e("riskdetect_name_ver is empty");
            return -1;
        }

        synchronized (customRiskDetectMap) {
            // Removing a key that is not registered returns -2 and leaves the map unchanged.
            if (!customRiskDetectMap.containsKey(name_ver)) {
                Logger.e("riskdetect:<" + name_ver + "> is not registered");
                return -2;
            }

            customRiskDetectMap.remove(name_ver);
        }

        Logger.d("riskdetect:<" + name_ver + "> remove success");
        pluginsModifyNotify();
        return 0;
    }

    /**
     * 执行自定义风险检测
     */
    public int executeCustomDetect(int last_result, String collector_id, String risk_content) {
        synchronized (customRiskDetectMap) {
            // With no detectors registered, the incoming result is returned unchanged.
            if (customRiskDetectMap.size() == 0) {
                Logger.d("custom risk detect is empty.");
                return last_result;
            }

            // HashMap iteration order is not defined, so detectors run in no guaranteed order. The
            // result is whatever the last detector returns. Example: last_result 0, detector A
            // returns 3, detector B receives 3 and returns 5, so the method returns 5.
            for (String detect_tag : customRiskDetectMap.keySet()) {
                // Each detector runs while the map lock is held, so registrations from other
                // threads wait until the whole chain finishes.
                int curr_result = customRiskDetectMap.get(detect_tag).risk_detect(last_result, collector_id, risk_content);
                last_result = curr_result;

                Logger.d("<" + detect_tag + "> detect :<" + collector_id + "> result:" + last_result);
            }
        }

        return last_result;
    }


    /**
     * 注册dap处理的自定义插件。
     *
     * @return 结果码 <0表示失败
     * 注意：
     * 1). name_ver不能为空，且同时只能有一个；同名请递增版本号
     * 2). 若已存在同名的name_ver，固定返回-2;
     */
    public int addRevMDapCB(String name_ver, RevMDapCB cb) {
        if (StringTool.isBlank(name_ver)) {
            Logger.e("mdap_name_ver tag is empty");
            return -1;
        }

        synchronized (handleDapMap) {
            if (handleDapMap.containsKey(name_ver)) {
                Logger.e("mdap_name_ver:<" + name_ver + "> is already registered");
                return -2;
            }

            handleDapMap.put(name_ver, cb);
        }

        Logger.d("mdap_name_ver:<" + name_ver + "> add success");
        pluginsModifyNotify();
        return 0;
    }

    /**
     * 注销dap处理的自定义插件。
     *
     * @return 结果码 <0表示失败
     * 注意：
     * 1). name_ver不能为空
     */
    public int removeRevMDapCB(String name_ver) {
        if (StringTool.isBlank(name_ver)) {
            Logger.e("mdap_name_ver is empty");
            return -1;
        }

        synchronized (handleDapMap) {
            if (!handleDapMap.containsKey(name_ver)) {
                Logger.e("mdap_name_ver:<" + name_ver + "> is not registered");
                return -2;
            }

            handleDapMap.remove(name_ver);
        }

        Logger.d("mdap_name_ver:<" + name_ver + "> remove success");
        pluginsModifyNotify();
        return 0;
    }

    /**
     * 对外提供接口，推送MDAP事件
     */
    public void handleMdapEvent(String eventType, String eventID, String eventContent) {
        // Handlers run while the lock is held and in unspecified order, and an exception from one
        // propagates and skips the handlers after it.
        synchronized (handleDapMap) {
            if (handleDapMap.size() == 0) {
                return;
            }

            for (RevMDapCB dapCB : handleDapMap.values()) {
                dapCB.rev_mdap_event(eventType, eventID, eventContent);
            }
        }
    }

    /**
     * 添加自定义的数据采集模块到相关的采集任务中。
     *
     * @return 结果码
     */
    public int addCustomCollectorToTask(CollectTask.TaskType tasktype, String collector_tag, Collector collector) {
        // Returns -1 when the client has not been created, which is distinct from -1000 for a task
        // type that has no task.
        if (ApdidTokenClient.getInstance() == null) {
            return -1;
        }

        ApdidTokenClient apdidClient = ApdidTokenClient.getInstance();
        CollectTask mTask = null;

        // Maps the task type to the matching task field on the client; an unlisted type or a null
        // field leads to -1000 below.
        switch (tasktype) {
            case IDS:
                mTask = apdidClient.idsTask;
                break;
            case LBS:
                mTask = apdidClient.lbsTask;
                break;
            case TEE:
                mTask = apdidClient.teeTask;
                break;
            case FOTA:
                mTask = apdidClient.fotaTask;
                break;
            case APDID:
                mTask = apdidClient.apdidTask;
                break;
            case ATTACK:
                mTask = apdidClient.attackTask;
                break;
            case DYNAMIC:
                mTask = apdidClient.dynamicTask;
                break;
            case RESOURCEMANAGER:
                mTask = apdidClient.resourceManagerTask;
                break;
            default:
                break;
        }

        if (mTask == null) {
            Logger.e("ApdidTokenClient", "add custom collector to tasktype invalid:" + tasktype);
            return -1000;
        }

        // The task's result code is returned unchanged, and pluginsModifyNotify runs whether or
        // not the task reports success.
        int ret = mTask.addNamedCollector(collector_tag, collector);
        //通过外部添加采集器，更新插件版本列表
        pluginsModifyNotify();
        return ret;
    }

    /**
     * 从相关的采集任务中反注册自定义的数据采集模块。
     *
     * @return 结果码
     */
    public int removeCustomCollectorFromTask(CollectTask.TaskType tasktype, String collector_tag) {
        if (ApdidTokenClient.getInstance() == null) {
            return -1;
        }

        ApdidTokenClient apdidClient = ApdidTokenClient.getInstance();
        CollectTask mTask = null;

        switch (tasktype) {
            case IDS:
                mTask = apdidClient.idsTask;
                break;
            case LBS:
                mTask = apdidClient.lbsTask;
                break;
            case TEE:
                mTask = apdidClient.teeTask;
                break;
            case FOTA:
                mTask = apdidClient.fotaTask;
                break;
            case APDID:
                mTask = apdidClient.apdidTask;
                break;
            case ATTACK:
                mTask = apdidClient.attackTask;
                break;
            case DYNAMIC:
                mTask = apdidClient.dynamicTask;
                break;
            case RESOURCEMANAGER:
                mTask = apdidClient.resourceManagerTask;
                break;
            default:
                break;
        }

        if (mTask == null) {
            Logger.e("ApdidTokenClient", "remove custom collector from tasktype invalid:" + tasktype);
            return -1000;
        }

        // As with adding, the result comes from the task, and the notification runs regardless of
        // that result.
        int ret = mTask.removeNamedCollector(collector_tag);
        //通过外部移除采集器，更新插件版本列表
        pluginsModifyNotify();
        return ret;
    }

    //检测设备标示基础库是否初始化
    public boolean checkApdidBaseInited() {
        // Initialized here means only that ApdidTokenClient.getInstance returns non-null.
        if (ApdidTokenClient.getInstance() == null) {
            return false;
        }

        return true;
    }

    //获取当前存在的插件版本信息
    public String getPluginsVersions() {
        // Builds the version string as manager version, "##", then bracketed tags, then collector
        // versions. Example: one detector "risk_1" and no handlers give
        // "PluginMgr_V1.0##[#risk_1]" before the collector part.
        StringBuilder plugins = new StringBuilder(128);
        plugins.append(APDID_PLUGIN_MGR_VER).append("##");

        StringBuilder plugin_cbs = new StringBuilder(64);
        plugin_cbs.append("[");

        // Detector tags come before handler tags, and each tag gets its own "#" prefix; the two
        // maps are locked one after the other, never together.
        synchronized (customRiskDetectMap) {
            if (customRiskDetectMap.size() > 0) {
                for (String detect_tag : customRiskDetectMap.keySet()) {
                    plugin_cbs.append("#").append(detect_tag);
                }
            }
        }

        synchronized (handleDapMap) {
            if (handleDapMap.size() > 0) {
                for (String mdap_tag : handleDapMap.keySet()) {
                    plugin_cbs.append("#").append(mdap_tag);
                }
            }
        }

        plugin_cbs.append("]");
        plugins.append(plugin_cbs);

        // Collector versions are appended only once the client exists; resourceManagerTask is
        // skipped when it is null.
        if (ApdidTokenClient.getInstance() != null) {
            ApdidTokenClient apdidClient = ApdidTokenClient.getInstance();
            StringBuffer idsCollectorSb = new StringBuffer(256);
            idsCollectorSb.append(apdidClient.idsTask.getCollectorVersions());
            idsCollectorSb.append(apdidClient.lbsTask.getCollectorVersions());
            idsCollectorSb.append(apdidClient.teeTask.getCollectorVersions());
            idsCollectorSb.append(apdidClient.fotaTask.getCollectorVersions());
            idsCollectorSb.append(apdidClient.apdidTask.getCollectorVersions());
            idsCollectorSb.append(apdidClient.attackTask.getCollectorVersions());
            idsCollectorSb.append(apdidClient.dynamicTask.getCollectorVersions());
            if (apdidClient.resourceManagerTask != null) {
                idsCollectorSb.append(apdidClient.resourceManagerTask.getCollectorVersions());
            }

            plugins.append(idsCollectorSb.toString());
        }

        Logger.i("plugin_versions:" + plugins.toString());
        return plugins.toString();
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api",  Level = "framework",  Product = "IoTSDK-Core")
    public interface RevMDapCB {
        /**
         * Receives each event passed to handleMdapEvent, with the same type, ID and content
         * arguments.
         */
        void rev_mdap_event(String eventType, String eventID, String content);
    }

    /**
     * Contract for the detection chain: each implementation receives the previous result code and
     * returns the new one, which the next detector then receives.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api",  Level = "framework",  Product = "IoTSDK-Core")
    public interface CustomRiskDetectCB {
        /**
         * 自定义的风险探测
         *
         * @param last_result   上一个结果码
         * @param collector_id  收集器ID
         * @param risk_content  采集结果
         * @return int 返回最新的风险结果码
         */
        int risk_detect(int last_result, String collector_id, String risk_content);
    }
}
