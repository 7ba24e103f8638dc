/*
 * Bridges IPC requests from client processes to the SOTA manager. registerRpc binds each action
 * name and its protobuf request type to this object. onRecvMsg dispatches on the action string,
 * casts the message to the matching request, calls into the manager and answers every request with
 * a BaseResp carrying an int result. Updates flow the other way: handlers created during
 * registration call sendUpdateInfo, which converts the update with buildIpcUpdateInfo and
 * publishes it as a ready or notify message. The global-notify flag and the default handler are
 * instance state shared by these paths, so rpcOTASetGlobalNotify must arrive before a registration
 * for it to affect that registration's handler.
 */
package com.alipay.iotsdk.component.fota.biz.nanoIpc;

import android.content.Context;

import com.alipay.iot.service.IoTInitAPI;
import com.alipay.iot.service.log.Logger;
import com.alipay.iot.service.proto.OtaPb;
import com.alipay.iot.service.rpc.INanoRpcServiceCallback;
import com.alipay.iot.service.rpc.RpcRegister;
import com.alipay.iot.service.rpc.RpcService;
import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.component.fota.api.OTAHandler;
import com.alipay.iotsdk.component.fota.api.bean.ExecutePolicy;
import com.alipay.iotsdk.component.fota.api.bean.UpdateInfo;
import com.alipay.iotsdk.component.fota.biz.manager.IoTOTAManager;
import com.alipay.iotsdk.component.fota.biz.manager.IoTSotaManager;
import com.alipay.iotsdk.component.fota.biz.otautils.OTALogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.protobuf.GeneratedMessageV3;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-fota", Level = "base-component", Product = "IoTSDK-Component")
public class NanoOTAAPI implements INanoRpcServiceCallback {
    private static final String TAG = "IoT-OTAAPIImpl-Service";

    /**
     * Single shared instance, created by getInstance on its first call.
     */
    private static NanoOTAAPI sOTAAPI = null;
    private final Context mContext;
    /**
     * Starts false and is set only by rpcOTASetGlobalNotify. It is read when choosing a
     * registration's handler and again when sendUpdateInfo chooses which message to publish.
     */
    private boolean mGlobalNotify;
    private IoTSotaManager mSotaManager;
    public NanoOTAAPI(Context context) {
        mContext = context;
        // The cast requires the factory to return an IoTSotaManager for the SOTA type, otherwise
        // construction throws ClassCastException.
        mSotaManager = (IoTSotaManager)IoTOTAManager.getInstance(mContext, IoTOTAManager.OtaType.SOTA);
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static NanoOTAAPI getInstance(Context context) {
        if(sOTAAPI == null) {
            sOTAAPI = new NanoOTAAPI(context);
        }

        return sOTAAPI;
    }

    /**
     * Kept here as well as in the manager because rpcOTAInstallUpdate calls it directly. While it
     * is null, install requests call no handler and leave the stored update info in place.
     */
    private OTAHandler defaultOTAHandler = null;

    /**
     * Stores the handler locally and forwards the same handler to the manager, so both paths use
     * one handler.
     */
    public void registerDefaultOtaHandler(OTAHandler handler) {
        defaultOTAHandler = handler;
        mSotaManager.registerDefaultOtaHandler(defaultOTAHandler);
    }

    /**
     * Clears both copies, so later install requests stop handing updates to any handler.
     */
    public void unregisterDefaultOtaHandler() {
        defaultOTAHandler = null;
        mSotaManager.unregisterDefaultOtaHandler();
    }

    /**
     * Runs for every registered action. An action with no matching branch still gets a response
     * with result 0. Each branch's cast relies on the request class registered for that action in
     * registerRpc.
     */
    @Override
    public void onRecvMsg(String action, int requestId, GeneratedMessageV3 msg) {
        OTALogger.INFO("IoT-OTAAPIImpl-Service-OTAAPI, " + action);

        int result = 0;

        // Registers the app twice, first with the OTA API from IoTInitAPI and then with the SOTA
        // manager. Only the manager's return value becomes the response result.
        if ("rpcOTARegister".equals(action)) {
            OtaPb.RegisterReq req = (OtaPb.RegisterReq) msg;
            String packageName = req.getPackageName();
            String appid = req.getAppid();
            String version = req.getVersion();
            // The request's extra field is passed on as the digest.
            String digest = req.getExtra();
            String downloadDir = req.getDownloadDir();
            boolean autoUpdate = req.getAutoUpdate();
            boolean isCustomHandler = req.getHandleUpdate();
            boolean isLocalNotify = req.getNotifyUpdate();
            IoTInitAPI.getInstance().getOtaAPI().registerApp(appid, packageName, version, digest, downloadDir, autoUpdate);
            // A client that handles updates itself, or any client while global notify is on, gets
            // a handler that forwards updates over IPC; otherwise null is passed. For example,
            // handleUpdate false with mGlobalNotify true still yields a forwarding handler. The
            // two anonymous handlers behave the same.
            result = mSotaManager.registerApp(appid, packageName, version, digest, downloadDir, autoUpdate, isCustomHandler ? new OTAHandler() {
                @Override
                public void handleUpdate(UpdateInfo updateInfo) {
                    sendUpdateInfo(updateInfo);
                }
            } : (mGlobalNotify ? new OTAHandler() {
                @Override
                public void handleUpdate(UpdateInfo updateInfo) {
                    sendUpdateInfo(updateInfo);
                }
            } : null));
            // Local notify is only ever switched on here, so a false value leaves the manager's
            // existing setting unchanged.
            if (isLocalNotify) {
                mSotaManager.setOtaNotifyUpdate(packageName, isLocalNotify);
            }

        } else if ("rpcOTAForceRegister".equals(action)) {
            // Same steps as rpcOTARegister, except the manager call is registerAppForceOverride.
            OtaPb.RegisterReq req = (OtaPb.RegisterReq) msg;
            String packageName = req.getPackageName();
            String appid = req.getAppid();
            String version = req.getVersion();
            String digest = req.getExtra();
            String downloadDir = req.getDownloadDir();
            boolean autoUpdate = req.getAutoUpdate();
            boolean isCustomHandler = req.getHandleUpdate();
            boolean isLocalNotify = req.getNotifyUpdate();
            IoTInitAPI.getInstance().getOtaAPI().registerApp(appid, packageName, version, digest, downloadDir, autoUpdate);
            result = mSotaManager.registerAppForceOverride(appid, packageName, version, digest, downloadDir, autoUpdate, isCustomHandler ? new OTAHandler() {
                @Override
                public void handleUpdate(UpdateInfo updateInfo) {
                    sendUpdateInfo(updateInfo);
                }
            } : (mGlobalNotify ? new OTAHandler() {
                @Override
                public void handleUpdate(UpdateInfo updateInfo) {
                    sendUpdateInfo(updateInfo);
                }
            } : null));
            if (isLocalNotify) {
                mSotaManager.setOtaNotifyUpdate(packageName, isLocalNotify);
            }

        } else if ("rpcOTAUnregister".equals(action)) {
            // Removes the app from both the IoTInitAPI OTA API and the manager. Only the manager's
            // return value is reported.
            OtaPb.UnregisterReq req = (OtaPb.UnregisterReq) msg;
            String appid = req.getAppid();
            IoTInitAPI.getInstance().getOtaAPI().unregisterApp(appid);
            result = mSotaManager.unregisterApp(appid);

        } else if ("rpcOTACheckUpdate".equals(action)) {
            AlipayIoTLogger.d(TAG, " checkUpdate");
            // Reads nothing from the request. The result stays 0 whatever the check finds.
            mSotaManager.checkUpdate();
        } else if ("rpcOTAPerformUpdate".equals(action)) {
            OtaPb.BaseReq req = (OtaPb.BaseReq) msg;
            AlipayIoTLogger.d(TAG, " performUpdate from client! ");
            mSotaManager.performUpdate(req.getPackageName());
        } else if ("rpcOTASetAutoUpdate".equals(action)) {
            AlipayIoTLogger.d(TAG, " setAutoUpdate from client! ");
            OtaPb.SetAutoUpdateReq req = (OtaPb.SetAutoUpdateReq) msg;
            mSotaManager.setOtaAutoUpdate(req.getPackageName(), req.getAutoUpdate());
        }else if ("rpcOTASetNotifyUpdate".equals(action)) {
            AlipayIoTLogger.d(TAG, " setNotifyUpdate from client! ");
            OtaPb.SetNotifyUpdateReq req = (OtaPb.SetNotifyUpdateReq) msg;
            mSotaManager.setOtaNotifyUpdate(req.getPackageName(), req.getNotifyUpdate());
        } else if ("rpcOTASetDownloadDir".equals(action)) {
            AlipayIoTLogger.d(TAG, " setDownloadDir from client! ");
            OtaPb.SetDownloadDirReq req = (OtaPb.SetDownloadDirReq) msg;
            mSotaManager.setDownloadDir(req.getPackageName(), req.getDownloadDir());
        } else if ("rpcOTASetGlobalNotify".equals(action)) {
            OtaPb.SetGlobalNotify req = (OtaPb.SetGlobalNotify) msg;
            // Affects registrations made after this point and every later sendUpdateInfo call.
            // Handlers already chosen, including null ones, are not replaced.
            mGlobalNotify = req.getGlobalNotify();
            AlipayIoTLogger.d(TAG, "SetGlobalNotify from client : " + mGlobalNotify);
        } else if ("rpcOTASendFirmwareStatus".equals(action)) {
            OtaPb.SendFirmwareStatusReq req = (OtaPb.SendFirmwareStatusReq) msg;
            AlipayIoTLogger.d(TAG, " rpcOTASendFirmwareStatus from osupdate firmwareInfo: "+req.toString());
            // Passes the firmware's status, task, firmware id and version pair to the manager,
            // tagged with the fixed type firmware_upgrade.
            mSotaManager.otaExecuteStateUpdate(req.getStatus(), req.getTaskId(), req.getFirmwareId(), req.getFromVersion(), req.getToVersion(), "firmware_upgrade" );
        } else if ("rpcOTAInstallUpdate".equals(action)) {
            AlipayIoTLogger.d(TAG, " installUpdate from client! ");
            OtaPb.InstallUpdateReq req = (OtaPb.InstallUpdateReq) msg;
            // Nothing is installed unless the manager holds entry info with a non-null UpdateInfo
            // for the package. Otherwise only the final log line runs.
            if (mSotaManager.getOtaUpdateInfo(req.getPackageName()) != null
                    && mSotaManager.getOtaUpdateInfo(req.getPackageName()).getUpdateInfo() != null) {

                int performMode = mSotaManager.getOtaUpdateInfo(req.getPackageName()).getUpdateInfo().getPerformMode();
                Logger.i("IoT-OTAAPIImpl-Service", "[sdk-ota] install update performMode: " + performMode);
                // Uses the protobuf enum number as an index into ExecutePolicy.OTAInstallType, so
                // both enums must list their values in the same order. A number at or past the
                // Java enum's length throws ArrayIndexOutOfBoundsException.
                ExecutePolicy.OTAInstallType installType = ExecutePolicy.OTAInstallType.values()[req.getInstallType().getNumber()];
                // MANUAL and PM_COMMAND are decided by install type before performMode is
                // examined, so performMode 1 only holds back the other install types.
                if (installType == ExecutePolicy.OTAInstallType.MANUAL) {
                    Logger.i("IoT-OTAAPIImpl-Service", "[sdk-ota] install update by manual ");
                } else if (installType == ExecutePolicy.OTAInstallType.PM_COMMAND) {
                    try {
                        if (defaultOTAHandler != null) {
                            // PM_COMMAND requests reach the handler relabelled as AUTO.
                            mSotaManager.getOtaUpdateInfo(req.getPackageName()).getUpdateInfo().setInstallType(ExecutePolicy.OTAInstallType.AUTO);
                            defaultOTAHandler.handleUpdate(mSotaManager.getOtaUpdateInfo(req.getPackageName()).getUpdateInfo());
                            // Clearing the stored UpdateInfo after the handler runs, and in the
                            // catch on failure, means a repeat install request for the package
                            // does nothing until new info is stored.
                            mSotaManager.getOtaUpdateInfo(req.getPackageName()).setUpdateInfo(null);
                        }
                    } catch (Exception e) {
                        mSotaManager.getOtaUpdateInfo(req.getPackageName()).setUpdateInfo(null);
                    }
                } else if (performMode == 1) {
                    Logger.i("IoT-OTAAPIImpl-Service", "[sdk-ota] install update by ota policy");
                } else {
                    // Any other mode, e.g. 0 with install type AUTO, passes the request's install
                    // type through unchanged to the default handler.
                    Logger.i("IoT-OTAAPIImpl-Service", "[sdk-ota] install update by mode: " + performMode);
                    try {
                        if (defaultOTAHandler != null) {
                            mSotaManager.getOtaUpdateInfo(req.getPackageName()).getUpdateInfo().setInstallType(installType);
                            defaultOTAHandler.handleUpdate(mSotaManager.getOtaUpdateInfo(req.getPackageName()).getUpdateInfo());
                            mSotaManager.getOtaUpdateInfo(req.getPackageName()).setUpdateInfo(null);
                        }
                    } catch (Exception e) {
                        mSotaManager.getOtaUpdateInfo(req.getPackageName()).setUpdateInfo(null);
                    }
                }
            }
            Logger.i("OTAAPI", "rpcOTAInstallUpdate:" + req.getPackageName());
        } else if ("rpcCheckExecuteUpdate".equals(action)) {
            // registered but not handled here; only the default response is sent
        } else if ("rpcInstallUpdate".equals(action)) {
            // registered but not handled here; only the default response is sent
        } else if ("rpcPerformFirmwareUpdate".equals(action)) {
            OtaPb.BaseReq req = (OtaPb.BaseReq) msg;
            AlipayIoTLogger.d(TAG, " rpcPerformFirmwareUpdate from osupdate! ");
            // Starts the firmware update for the package named in the request. The result stays 0.
            mSotaManager.performFirmwareUpdate(req.getPackageName());
        }

        // Sent after every branch, including unknown actions. Only the register, force-register
        // and unregister branches change result from 0, and an exception thrown in any branch
        // skips this response.
        RpcService.sendIpcRspForReq(action, requestId, OtaPb.BaseResp.newBuilder().setResult(result).build());
    }

    /**
     * FIRMWARE updates and updates with apply status 0 always go out as rpcOTAUpdateReady. Other
     * updates use rpcOTAUpdateNotify only when perform mode is 0 and global notify is on. Example:
     * a non-firmware update with apply status 2 and perform mode 0 goes to rpcOTAUpdateNotify with
     * global notify on, and to rpcOTAUpdateReady with it off.
     */
    private void sendUpdateInfo(UpdateInfo updateInfo) {
        Logger.i(TAG, " sendUpdateInfo -> updateInfo : " + updateInfo.toString());

        OtaPb.UpdateInfo updateInfo2 = buildIpcUpdateInfo(updateInfo);
        if ("FIRMWARE".equals(updateInfo.getOtaInfoType())) {
            RpcService.publishIpcMsg("rpcOTAUpdateReady", updateInfo2);
        } else if (updateInfo.getApplyStatus() == 0) {
            RpcService.publishIpcMsg("rpcOTAUpdateReady", updateInfo2);
        } else if (updateInfo.getPerformMode() == 0 && mGlobalNotify) {
            RpcService.publishIpcMsg("rpcOTAUpdateNotify", updateInfo2);
        } else {
            RpcService.publishIpcMsg("rpcOTAUpdateReady", updateInfo2);
        }

        Logger.i(TAG, "rpcOTAUpdateReady:" + updateInfo.getPackageName() + ", status:" + updateInfo.getApplyStatus());

    }

    /**
     * Copies each field into the protobuf UpdateInfo, mapping reset to 1 or 0. Nullable strings
     * pass through getSafetyString because generated protobuf string setters throw on null. The
     * package name is not wrapped, so a null package name makes the builder throw.
     */
    public OtaPb.UpdateInfo buildIpcUpdateInfo(UpdateInfo updateInfo) {
        return OtaPb.UpdateInfo.newBuilder()
                .setPackageName(updateInfo.getPackageName())
                .setVersion(getSafetyString(updateInfo.getVersion()))
                .setStorePath(getSafetyString(updateInfo.getStorePath()))
                .setDigest(getSafetyString(updateInfo.getDigest()))
                .setSignature(getSafetyString(updateInfo.getSignature()))
                .setDecryptKey(getSafetyString(updateInfo.getDecryptKey()))
                .setReset(updateInfo.isReset() ? 1 : 0)
                .setSilentType(updateInfo.getSilentType())
                .setPerformMode(updateInfo.getPerformMode())
                .setTipsTitle(getSafetyString(updateInfo.getTipsTitle()))
                .setTipsText(getSafetyString(updateInfo.getTipsText()))
                .setTaskId(getSafetyString(updateInfo.getTaskId()))
                .setStartTimestamp(updateInfo.getStartTimestamp())
                .setPackageSize(updateInfo.getPackageSize())
                .setDownloadUrl(getSafetyString(updateInfo.getDownloadUrl()))
                .setUpgradingTime(updateInfo.getUpgradeTiming())
                .setOtaInfoType(getSafetyString(updateInfo.getOtaInfoType()))
                .setRuntime(getSafetyString(updateInfo.getRuntime()))
                .setOffset(updateInfo.getOffset())
                .setHeaderKeyValues(getSafetyString(updateInfo.getHeaderKeyValue()))
                .build();
    }

    /**
     * Each action must be registered with the request class that onRecvMsg casts it to. There are
     * fourteen actions, the same list that unregisterRpc removes.
     */
    public void registerRpc() {
        RpcRegister.registerIpcService("rpcOTARegister", this, OtaPb.RegisterReq.class);
        RpcRegister.registerIpcService("rpcOTAUnregister", this, OtaPb.UnregisterReq.class);
        RpcRegister.registerIpcService("rpcOTACheckUpdate", this, OtaPb.BaseReq.class);
        RpcRegister.registerIpcService("rpcOTAInstallUpdate", this, OtaPb.InstallUpdateReq.class);
        RpcRegister.registerIpcService("rpcOTASetAutoUpdate", this, OtaPb.SetAutoUpdateReq.class);
        RpcRegister.registerIpcService("rpcOTASetNotifyUpdate", this, OtaPb.SetNotifyUpdateReq.class);
        RpcRegister.registerIpcService("rpcOTASetDownloadDir", this, OtaPb.SetDownloadDirReq.class);

        RpcRegister.registerIpcService("rpcOTAPerformUpdate", this, OtaPb.BaseReq.class);
        RpcRegister.registerIpcService("rpcOTASendFirmwareStatus", this, OtaPb.SendFirmwareStatusReq.class);
        RpcRegister.registerIpcService("rpcCheckExecuteUpdate", this, OtaPb.BaseReq.class);
        RpcRegister.registerIpcService("rpcInstallUpdate", this, OtaPb.BaseReq.class);
        RpcRegister.registerIpcService("rpcOTASetGlobalNotify", this, OtaPb.SetGlobalNotify.class);
        RpcRegister.registerIpcService("rpcOTAForceRegister", this, OtaPb.RegisterReq.class);
        RpcRegister.registerIpcService("rpcPerformFirmwareUpdate", this, OtaPb.BaseReq.class);
    }

    /**
     * Removes the fourteen actions that registerRpc adds, so a new action needs an entry in both
     * methods.
     */
    public void unregisterRpc() {
        RpcRegister.unregisterIpcService("rpcOTARegister");
        RpcRegister.unregisterIpcService("rpcOTAUnregister");
        RpcRegister.unregisterIpcService("rpcOTACheckUpdate");
        RpcRegister.unregisterIpcService("rpcOTAInstallUpdate");
        RpcRegister.unregisterIpcService("rpcOTASetAutoUpdate");
        RpcRegister.unregisterIpcService("rpcOTASetNotifyUpdate");
        RpcRegister.unregisterIpcService("rpcOTASetDownloadDir");
        RpcRegister.unregisterIpcService("rpcOTAPerformUpdate");
        RpcRegister.unregisterIpcService("rpcOTASendFirmwareStatus");
        RpcRegister.unregisterIpcService("rpcCheckExecuteUpdate");
        RpcRegister.unregisterIpcService("rpcInstallUpdate");
        RpcRegister.unregisterIpcService("rpcOTASetGlobalNotify");
        RpcRegister.unregisterIpcService("rpcOTAForceRegister");
        RpcRegister.unregisterIpcService("rpcPerformFirmwareUpdate");
    }

    /**
     * Turns null into an empty string and returns any other value as it is.
     */
    private static String getSafetyString(String data) {
        return data == null ? "" : data;
    }
}
