/*
 * Sends OTA update checks and OTA progress events over MQTT, and keeps a local trace for each task
 * that is mirrored to the cloud device model. checkUpdate first copies each app's stored retry
 * flag from the trace database into its OTABaseInfo, then builds an OTACheckRequest with system,
 * SDK, device and per-app data and publishes it. Each public reportOta method publishes an
 * OTAEventReport through reportOtaState, and all of them except reverted and success then call
 * otaTraceLogReport. That trace step inserts or updates one OTATrace row per task id, counts
 * certain error types in the row's flag, and pushes the row to CloudDeviceServiceAPI. The flag
 * written by the trace step is what checkUpdate later sends as the retry count, so the two paths
 * share state through OTATraceDao.
 */
package com.alipay.iotsdk.component.fota.biz.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.schema.OTACheckRequestProto;
import com.alipay.android.iot.iotsdk.transport.schema.OTAEventReportProto;
import com.alipay.iotsdk.base.datadriver.api.CloudDeviceServiceAPI;
import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.component.fota.api.bean.OTABaseInfo;
import com.alipay.iotsdk.component.fota.api.bean.OTAExtraInfo;
import com.alipay.iotsdk.component.fota.biz.model.OtaTraceModel;
import com.alipay.iotsdk.component.fota.biz.otautils.OTALogger;
import com.alipay.iotsdk.main.device.api.DeviceManager;
import com.alipay.iotsdk.main.framework.IotSDKGlobal;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.database.OTATrace;
import com.alipay.iotsdk.main.framework.database.OTATraceDao;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * OTA 检测以及事件上报
 */
@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Product = "IoTSDK-Component", Level = "base-component")
public class OTACheckAndReportController {
    /**
     * OTA fota install failed count
     */
    public static final int MAX_FOTA_INSTALL_FAILED_COUNT = 3;
    /**
     * 拼合差分能力 Flag
     */
    private static final String PD_DIFF = "supportappdiff";
    /**
     * Key of the extra entry in the check request; its value is whatever DeviceManager has saved
     * under this same key.
     */
    private static final String PD_OTA = "pdota";
    private Context mContext;
    /**
     * Log tag
     */
    private static final String TAG = " IoT-OTA-StateController";
    /**
     * ota checkRequest topic
     */
    private static final String otaCheckRequestTopic = "%s/%s/dm/ota/up/checkV3";

    /**
     * ota event report topic
     */
    private static final String otaStateReportTopic = "%s/%s/dm/ota/up/event";


    /**
     * ota upgrade event report type
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Product = "IoTSDK-Component", Level = "base-component")
    public static enum OTA_EVENT_TYPE {
        /**
         * unknown
         */
        OTA_UNKNOWN,
        /**
         * error
         */
        OTA_ERROR,
        /**
         * prepared
         */
        OTA_PREPARED,
        /**
         * downloading
         */
        OTA_DOWNLOADING,
        /**
         * downloaded
         */
        OTA_DOWNLOADED,
        /**
         * completed
         */
        OTA_COMPLETED,
        /**
         * success
         */
        OTA_SUCCESS,
        /**
         * reverted
         */
        OTA_REVERTED;

        OTA_EVENT_TYPE() {
        }
    }

    /**
     * Only stores the context. Every check and report call looks up its database and services when
     * it runs, so an instance can be built before those services exist.
     */
    public OTACheckAndReportController(Context context) {
        mContext = context;
    }

    /**
     * check update
     *
     * @param list ota base info list
     */
    public void checkUpdate(List<OTABaseInfo> list) {
        OTALogger.INFO("checkRequestV3.0");
        // Returns before any database or network lookup, so an empty list sends no check request.
        if (list.isEmpty()) {
            return;
        }
        // Without the trace database the retry counts cannot be filled, so the whole check is
        // skipped rather than sent without them.
        OTATraceDao otaTraceDao = IotSDKGlobal.getInstance().getDatabase().getOtaTraceDao();
        if (otaTraceDao == null) {
            OTALogger.INFO("OTATraceLog not ready");
            return;
        }
        OTATrace otaTraceFromTargetName;
        for (OTABaseInfo baseInfo : list) {
            // Traces are matched by package name, which otaTraceLogReport stores as targetName. A
            // task's flag starts at 1 and grows with counted errors, and that value becomes the
            // app's retry count.
            otaTraceFromTargetName = otaTraceDao.getOtaTraceFromTargetName(baseInfo.getAppPackageName());
            if (otaTraceFromTargetName != null && !TextUtils.isEmpty(otaTraceFromTargetName.flag)) {
                // flag must parse as a decimal integer, or parseInt throws NumberFormatException.
                // A missing trace or an empty flag leaves the info's existing diff retry value
                // unchanged.
                baseInfo.setDiffRetry(Integer.parseInt(otaTraceFromTargetName.flag));
            }
        }
        // Checked after the retry loop, so diff retry values are already written into the caller's
        // OTABaseInfo objects even when nothing is published.
        BioNetworkService service = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (service == null) {
            OTALogger.INFO("CheckUpdate-Error for network not ready! ");
            return;
        }
        final MqttPublishInfoBuilder<OTACheckRequestProto.OTACheckRequest> builder = buildCheckUpdateMessage(list);
        // QoS 0 here matches the QoS set on the builder. The topic template is handed over with
        // its two %s slots as they stand.
        service.publish(otaCheckRequestTopic, 0, builder);
    }

    /**
     * report ota error
     *
     * @param errorType         error code
     * @param taskId            task id
     * @param targetName        package name
     * @param oldVersion        old version
     * @param targetAppVersion  target version
     * @param msg               msg
     */
    public void reportOtaError(String errorType, String taskId, String targetName, String oldVersion,
        String targetAppVersion, String msg) {
        // Only the trace step receives errorType. The MQTT event carries just the ERROR type,
        // task, versions and msg.
        reportOtaState(OTA_EVENT_TYPE.OTA_ERROR, taskId, targetName, oldVersion, targetAppVersion, msg);
        // errorType decides whether the trace's failure flag is incremented; see
        // otaTraceLogReport.
        otaTraceLogReport(OtaTraceModel.OTA_EVENT_TYPE.OTA_ERROR, errorType, taskId, targetName, oldVersion,
            targetAppVersion, msg);
    }

    /**
     * report ota prepare
     *
     * @param taskId           task id
     * @param targetName       package name
     * @param oldVersion       old version
     * @param targetAppVersion target version
     * @param msg              msg
     */
    public void reportOtaPrepare(String taskId, String targetName, String oldVersion, String targetAppVersion,
        String msg) {
        reportOtaState(OTA_EVENT_TYPE.OTA_PREPARED, taskId, targetName, oldVersion, targetAppVersion, msg);
        // Passes an empty errorType, so this path never increments the failure flag; the same
        // holds for every other non-error report.
        otaTraceLogReport(OtaTraceModel.OTA_EVENT_TYPE.OTA_PREPARED, "", taskId, targetName, oldVersion,
            targetAppVersion, msg);

    }

    /**
     * report ota downloading
     *
     * @param taskId           task id
     * @param targetName       package name
     * @param oldVersion       old version
     * @param targetAppVersion target version
     * @param msg              msg
     */
    public void reportOtaDownloading(String taskId, String targetName, String oldVersion, String targetAppVersion,
                                     String msg) {
        reportOtaState(OTA_EVENT_TYPE.OTA_DOWNLOADING, taskId, targetName, oldVersion, targetAppVersion, msg);
        otaTraceLogReport(OtaTraceModel.OTA_EVENT_TYPE.OTA_DOWNLOADING, "", taskId, targetName, oldVersion,
            targetAppVersion, msg);

    }

    /**
     * report ota downloaded
     *
     * @param taskId           task id
     * @param targetName       package name
     * @param oldVersion       old version
     * @param targetAppVersion target version
     * @param msg              msg
     */
    public void reportOtaDownloaded(String taskId, String targetName, String oldVersion, String targetAppVersion,
        String msg) {

        reportOtaState(OTA_EVENT_TYPE.OTA_DOWNLOADED, taskId, targetName, oldVersion, targetAppVersion, msg);
        otaTraceLogReport(OtaTraceModel.OTA_EVENT_TYPE.OTA_DOWNLOADED, "", taskId, targetName, oldVersion,
            targetAppVersion, msg);

    }

    /**
     * report ota pending upgrade
     *
     * @param taskId           task id
     * @param targetName       package name
     * @param oldVersion       old version
     * @param targetAppVersion target version
     * @param msg              msg
     */
    public void reportOtaPendingUpgrade(String taskId, String targetName, String oldVersion, String targetAppVersion,
                                        String msg) {
        // The server receives a DOWNLOADED event, but the local trace records OTA_PADDING_UPGRADE.
        // The trace status therefore differs from a plain reportOtaDownloaded call, and the
        // status-change check treats the two as distinct.
        reportOtaState(OTA_EVENT_TYPE.OTA_DOWNLOADED, taskId, targetName, oldVersion, targetAppVersion, msg);
        otaTraceLogReport(OtaTraceModel.OTA_EVENT_TYPE.OTA_PADDING_UPGRADE, "", taskId, targetName, oldVersion,
            targetAppVersion, msg);
    }

    /**
     * report ota complete
     *
     * @param taskId           task id
     * @param targetName       package name
     * @param oldVersion       old version
     * @param targetAppVersion target version
     * @param msg              msg
     */
    public void reportOtaComplete(String taskId, String targetName, String oldVersion, String targetAppVersion,
                                  String msg) {

        reportOtaState(OTA_EVENT_TYPE.OTA_COMPLETED, taskId, targetName, oldVersion, targetAppVersion, msg);
        // A COMPLETED trace is reported to the cloud and then deleted from the database.
        otaTraceLogReport(OtaTraceModel.OTA_EVENT_TYPE.OTA_COMPLETED, "", taskId, targetName, oldVersion,
            targetAppVersion, msg);

    }

    /**
     * report ota reverted
     *
     * @param taskId           task id
     * @param targetName       package name
     * @param oldVersion       old version
     * @param targetAppVersion target version
     * @param msg              msg
     */
    public void reportOtaReverted(String taskId, String targetName, String oldVersion, String targetAppVersion,
        String msg) {
        // Publishes only; no trace row is written or updated. buildOtaEventMessage has no case for
        // OTA_REVERTED, so this event goes out as UNKNOWN.
        reportOtaState(OTA_EVENT_TYPE.OTA_REVERTED, taskId, targetName, oldVersion, targetAppVersion, msg);
    }

    /**
     * report ota success
     *
     * @param taskId           task id
     * @param targetName       package name
     * @param oldVersion       old version
     * @param targetAppVersion target version
     * @param msg              msg
     */
    public void reportOtaSuccess(String taskId, String targetName, String oldVersion, String targetAppVersion,
        String msg) {
        // Publishes only, like reportOtaReverted, so the task's trace keeps its last status.
        reportOtaState(OTA_EVENT_TYPE.OTA_SUCCESS, taskId, targetName, oldVersion, targetAppVersion, msg);
    }

    /**
     * report ota state
     *
     * @param type             ota event type
     * @param taskId           task id
     * @param targetName       package name
     * @param oldVersion       old version
     * @param targetAppVersion target version
     * @param msg              msg
     */
    private void reportOtaState(OTA_EVENT_TYPE type, String taskId, String targetName, String oldVersion,
                                String targetAppVersion, String msg) {
        BioNetworkService service = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        // Returns with only a log line, so callers cannot tell whether the event was sent. The
        // public report methods still go on to the trace step afterwards.
        if (service == null) {
            OTALogger.INFO("reportOtaState-Error for network not ready! ");
            return;
        }
        final MqttPublishInfoBuilder<OTAEventReportProto.OTAEventReport> builder =
            buildOtaEventMessage(type, taskId, targetName, oldVersion, targetAppVersion, msg);
        service.publish(otaStateReportTopic, 0, builder);
    }

    /**
     * build check update message
     *
     * @param appInfos app info list
     * @return ota check request
     */
    private MqttPublishInfoBuilder<OTACheckRequestProto.OTACheckRequest> buildCheckUpdateMessage(List<OTABaseInfo> appInfos) {
        MqttPublishInfoBuilder<OTACheckRequestProto.OTACheckRequest> mqttPublishInfoBuilder
            = new MqttPublishInfoBuilder<>();
        OTACheckRequestProto.OTACheckRequest.Builder otaCheckRequestBuilder = OTACheckRequestProto.OTACheckRequest.newBuilder();
        // march comes from Build.CPU_ABI2 and osversion from the release string, while
        // ResourceInfo below sends the numeric API level as its osVersion.
        OTACheckRequestProto.SysInfo sysInfo = OTACheckRequestProto.SysInfo.newBuilder().setMarch(Build.CPU_ABI2)
            .setOsname("Android")
            .setOsversion(DeviceManager.getInstance().getBuildVersionRelease()).build();
        // The SDK mode number from the initial service is mapped to the proto enum with forNumber.
        OTACheckRequestProto.SDKInfo sdkInfo = OTACheckRequestProto.SDKInfo.newBuilder()
            .setMode(OTACheckRequestProto.SDKMode.forNumber(SdkServiceManager.getInstance()
                .getSdkInitialService().getAppSdkMode()))
            .setVersion(AppInfo.getInstance().getVersionName()).build();

        OTACheckRequestProto.ResourceInfo resourceInfo = OTACheckRequestProto.ResourceInfo.newBuilder()
            .setOsType("android").setOsVersion(String.valueOf(Build.VERSION.SDK_INT))
            .setSystemVersion(DeviceManager.getInstance().getBuildVersionRelease())
            .setBrand(DeviceManager.getInstance().getProductManufacture())
            .setSupplierId(DeviceManager.getInstance().getDeviceData().getSupplierId())
            .setItemId(DeviceManager.getInstance().getDeviceData().getItemId()).build();

        // The builder itself, not the result of the trailing build() call, is what gets added at
        // index 0 below.
        OTACheckRequestProto.ExtraInfo.Builder extraInfoBuilder = OTACheckRequestProto.ExtraInfo.newBuilder();
        // add the saved pdota flag
        extraInfoBuilder.setKey(PD_OTA).setValue(DeviceManager.getInstance().getPSaveKey(PD_OTA)).build();

        // Always advertises app diff support with the value 1.
        OTACheckRequestProto.ExtraInfo.Builder supportAppDiffExtra = OTACheckRequestProto.ExtraInfo.newBuilder();
        // add app diff flag
        supportAppDiffExtra.setKey(PD_DIFF).setValue("1").build();
        otaCheckRequestBuilder.setSysInfos(sysInfo).setSdkInfo(sdkInfo)
            .setResourceInfo(resourceInfo);

        // Indexed adds: index 0 and then 1 each equal the list size at the time of the call, which
        // the indexed add needs. The pdota entry always comes first.
        otaCheckRequestBuilder.addExtras(0, extraInfoBuilder);
        otaCheckRequestBuilder.addExtras(1, supportAppDiffExtra);

        // Always true when called from checkUpdate, which returns on an empty list. An empty list
        // here would send a request with no app entries.
        if (!appInfos.isEmpty()) {
            AlipayIoTLogger.d(TAG, " check list not empty， size: " + appInfos.size());
            for (int i = 0; i < appInfos.size(); i++) {
                // Apps with a non-empty extra list get each extra copied into their AppInfo.
                // Otherwise a plain AppInfo with the same id, version and retry count is sent.
                if (appInfos.get(i).getAppExtraInfo() != null && !appInfos.get(i).getAppExtraInfo().isEmpty()) {
                    // The retry count is the diff retry that checkUpdate filled from the trace
                    // flag, sent as a string; for example, a flag of 2 is sent as "2".
                    OTACheckRequestProto.AppInfo.Builder builder1 =
                        OTACheckRequestProto.AppInfo.newBuilder().setAppId(appInfos.get(i).getAppId())
                            .setVersion(appInfos.get(i).getAppVersion())
                        .setOtaRetryCount(String.valueOf(appInfos.get(i).getDiffRetry()));

                    for (OTAExtraInfo appInfo : appInfos.get(i).getAppExtraInfo()) {
                        AlipayIoTLogger.d(TAG, " key: " + appInfo.getKey());
                        AlipayIoTLogger.d(TAG, " value: " + appInfo.getValue());
                        OTACheckRequestProto.ExtraInfo extraInfoBuild = OTACheckRequestProto.ExtraInfo.newBuilder()
                            .setKey(appInfo.getKey()).setValue(appInfo.getValue()).build();
                        AlipayIoTLogger.d(TAG, " extraInfo : " + appInfo.toString());
                        builder1.addExtras(extraInfoBuild);
                    }
                    AlipayIoTLogger.d(TAG, " appInfo has extraInfo " + builder1.build().toString());
                    // addAppInfos(i, ...) needs i to equal the current list size. That holds
                    // because each iteration, in either branch, adds exactly one entry.
                    otaCheckRequestBuilder.addAppInfos(i, builder1.build());
                } else {
                    OTACheckRequestProto.AppInfo appInfo = OTACheckRequestProto.AppInfo.newBuilder()
                        .setAppId(appInfos.get(i).getAppId()).setVersion(appInfos.get(i).getAppVersion()).setOtaRetryCount(String.valueOf(appInfos.get(i).getDiffRetry())).build();
                    AlipayIoTLogger.d(TAG, " appInfo" + appInfo);
                    otaCheckRequestBuilder.addAppInfos(i, appInfo);
                }
            }
        } else {
            AlipayIoTLogger.d(TAG, " check list is empty");
        }
        // The payload is built once here. Under MQTT, QoS 0 means at-most-once delivery.
        mqttPublishInfoBuilder.setPayload(otaCheckRequestBuilder.build());
        mqttPublishInfoBuilder.setQos(0);
        AlipayIoTLogger.d(TAG, "build Message");
        return mqttPublishInfoBuilder;
    }

    /**
     * build ota event message
     *
     * @param otaEventType     ota event type
     * @param taskId           task id
     * @param targetName       package name
     * @param oldVersion       old version
     * @param targetAppVersion target version
     * @param msg              msg
     * @return ota event report
     */
    private MqttPublishInfoBuilder<OTAEventReportProto.OTAEventReport> buildOtaEventMessage(
        OTA_EVENT_TYPE otaEventType, String taskId, String targetName, String oldVersion, String targetAppVersion,
        String msg) {
        MqttPublishInfoBuilder<OTAEventReportProto.OTAEventReport> mqttPublishInfoBuilder
            = new MqttPublishInfoBuilder<>();
        // Defaults to UNKNOWN. OTA_UNKNOWN and OTA_REVERTED have no case and keep this value.
        OTAEventReportProto.OTAEventType eventType = OTAEventReportProto.OTAEventType.UNKNOWN;
        switch (otaEventType) {
            case OTA_ERROR:
                eventType = OTAEventReportProto.OTAEventType.ERROR;
                break;
            case OTA_PREPARED:
                eventType = OTAEventReportProto.OTAEventType.PREPARED;
                break;
            case OTA_DOWNLOADING:
                eventType = OTAEventReportProto.OTAEventType.DOWNLOADING;
                break;
            case OTA_DOWNLOADED:
                eventType = OTAEventReportProto.OTAEventType.DOWNLOADED;
                break;
            case OTA_COMPLETED:
                eventType = OTAEventReportProto.OTAEventType.COMPLETED;
                break;
            case OTA_SUCCESS:
                eventType = OTAEventReportProto.OTAEventType.SUCCESS;
                break;
            default:
                break;
        }
        // The caller's strings go straight into the generated proto setters, which throw
        // NullPointerException on null. errorType is not part of this message.
        OTAEventReportProto.OTAEventReport.Builder builder = OTAEventReportProto.OTAEventReport.newBuilder()
            .setTaskId(taskId).setTargetId(targetName).setFromVersion(oldVersion).setToVersion(targetAppVersion)
            .setMsg(msg).setEv(eventType);
        mqttPublishInfoBuilder.setPayload(builder.build());
        mqttPublishInfoBuilder.setQos(0);
        return mqttPublishInfoBuilder;
    }

    /**
     * report ota state log report
     *
     * @param otaEventType ota event report type
     * @param taskId       task id
     * @param targetName   package name
     * @param oldVersion   old version
     * @param targetAppVer target app version
     * @param msg 消息信息
     */
    private void otaTraceLogReport(OtaTraceModel.OTA_EVENT_TYPE otaEventType, String errorType, String taskId,
        String targetName, String oldVersion, String targetAppVer, String msg) {
        OTALogger.INFO("[OTATraceLog] " + "event: " + otaEventType.event() + " errorType: " + errorType + " " + "taskId: " + taskId
            + " packageName: " + targetName + " oldVersion: " + oldVersion + " version: "
            + targetAppVer + " extraMsg: " + msg);
        OTATrace otaTrace;
        OTATraceDao otaDao = IotSDKGlobal.getInstance().getDatabase().getOtaTraceDao();
        if (otaDao == null) {
            OTALogger.INFO("OTATraceLog not ready");
            return;
        }
        // Holds one trace row per task id: the first traced event for a task creates the row, and
        // later events update it.
        OTATrace targetOtaTrace = otaDao.getTargetOtaTrace(taskId);
        if (targetOtaTrace == null) {
            OTALogger.INFO("[OTATraceLog] Create new ota status trace");
            otaTrace = new OTATrace();
            otaTrace.taskId = taskId;
            otaTrace.targetName = targetName;
            otaTrace.status = otaEventType.event();
            otaTrace.oldVersion = oldVersion;
            otaTrace.version = targetAppVer;
            otaTrace.timestamp = System.currentTimeMillis();
            // A new trace starts its flag at 1, even when the first event is a counted error. The
            // flag is therefore one more than the number of counted errors recorded after the row
            // was created.
            otaTrace.flag = String.valueOf(1);
            otaDao.insertOtaItem(otaTrace);
            // Points the cloud report below at the newly inserted row.
            targetOtaTrace = otaTrace;
        } else {
            OTALogger.INFO("[OTATraceLog] " + "Update current ota status currentTrace: " + targetOtaTrace.status);
            // Repeating the current status exits before any counting, database write or cloud
            // report. For example, if the status is already ERROR after a 201 error, a following
            // 202 error returns here with the flag unchanged.
            if (otaEventType.event().equals(targetOtaTrace.status)) {
                OTALogger.INFO("[OTATraceLog] Status not changed ");
                return;
            }
            OTALogger.INFO("[OTATraceLog] Status changed ");
            // Only error types 201, 202 and 300 on an OTA_ERROR event add to the flag. Example:
            // flag 1 after PREPARED; reportOtaError with 201 makes it 2; a later DOWNLOADING and
            // then a 300 error makes it 3.
            if (("201".equals(errorType) || "202".equals(errorType) || "300".equals(errorType)) && OtaTraceModel.OTA_EVENT_TYPE.OTA_ERROR.event().equals(otaEventType.event())) {
                // flag must hold a decimal integer. The logged count is the value before the
                // increment.
                int count = Integer.parseInt(targetOtaTrace.flag);
                targetOtaTrace.flag = String.valueOf(count + 1);
                OTALogger.INFO("[OTATraceLog] Record otaTraceLogReport error count: " + count);
            }
            targetOtaTrace.status = otaEventType.event();
            // Passes the timestamp as a millisecond string, and the flag as it now stands on the
            // in-memory row.
            otaDao.updateOtaTraceStatus(taskId, otaEventType.event(), String.valueOf(System.currentTimeMillis()), targetOtaTrace.flag);
        }
        CloudDeviceServiceAPI service = SdkServiceManager.getInstance().getService(CloudDeviceServiceAPI.class);
        // Returning here also skips the COMPLETED delete below, so the trace row stays in the
        // database when the cloud service is absent.
        if (service == null) {
            OTALogger.INFO("CloudDeviceService not ready !");
            return;
        }
        OtaTraceModel otaTraceModel = new OtaTraceModel();
        otaTraceModel.setTaskId(targetOtaTrace.taskId);
        otaTraceModel.setOtaStatus(targetOtaTrace.status);
        otaTraceModel.setAppName(targetOtaTrace.targetName);
        otaTraceModel.setOldVersion(targetOtaTrace.oldVersion);
        otaTraceModel.setTargetVersion(targetOtaTrace.version);
        // The model's msg field carries the flag count, not the caller's msg, which appears only
        // in the log line above.
        otaTraceModel.setMsg(targetOtaTrace.flag);
        CloudDeviceServiceAPI.ModelEntity modelEntity = new CloudDeviceServiceAPI.ModelEntity();
        modelEntity.id = taskId;
        modelEntity.value = otaTraceModel;
        // Sent under the otaTask model with type 2 and the task id as the entity id.
        service.updateModelEvent("otaTask", 2, modelEntity);
        // a completed task no longer needs its local trace
        if (OtaTraceModel.OTA_EVENT_TYPE.OTA_COMPLETED.event().equals(targetOtaTrace.status)) {
            // Runs after the cloud update, so the completed state is reported before the row is
            // removed. A later event for this task id would create a fresh trace with flag 1.
            otaDao.deleteOtaTraceItem(targetOtaTrace);
        }
    }
}
