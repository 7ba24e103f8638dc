/*
 * Implements the cloud device API by forwarding every model update to the CloudDeviceManager
 * singleton, fetched with the stored context. onCreate stores the context, starts the manager's
 * capture and then opens two IPC slots, and onDestroy undoes these steps in reverse order. The IPC
 * handlers check the request, turn it into manager calls, and reply through the callback with code
 * 0 and rv 0, or with a negative code and no body. The overloads that take no scope pass scope 1.
 */
package com.alipay.iotsdk.base.datadriver.biz.clouddevice;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.iot.service.proto.CloudDevice;
import com.alipay.iot.service.proto.CloudDevice2;
import com.alipay.iot.service.rpc.RpcCallback;
import com.alipay.iot.service.rpc.RpcRegister;
import com.alipay.iotsdk.base.datadriver.api.CloudDeviceServiceAPI;
import com.alipay.iotsdk.base.datadriver.biz.manager.CloudDeviceManager;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", Product = "IoTSDK-Base", Level = "base-component", ExportJarName  = "unknown")
public class CloudDeviceServiceImpl extends CloudDeviceServiceAPI {

    private Context mContext;

    @Override
    public void onCreate(SdkServiceManager sdkServiceManager) {
        // The update methods pass mContext to CloudDeviceManager.getInstance, so calls made before
        // onCreate hand it null.
        mContext = getContext();
        CloudDeviceManager.getInstance(getContext()).startCapture();

        // Slots open only after capture has started, so an IPC update that arrives right away
        // finds the manager already capturing.
        registerIpcSlots();
    }

    @Override
    public void onDestroy() {
        // Reverses onCreate's order: the IPC entry points are closed before the manager stops
        // capturing.
        unregisterIpcSlots();
        CloudDeviceManager.getInstance(getContext()).stopCapture();
    }

    private void registerIpcSlots() {

        // Each slot name is the same as one of the public handler methods below, paired with that
        // handler's request and response message classes.
        RpcRegister.registerIpcSlot(this, "ipcCloudDeviceUpdateModel",
                CloudDevice.CloudDeviceModelReq.class, CloudDevice.CloudDeviceModelRsp.class);

        RpcRegister.registerIpcSlot(this, "ipcCloudDeviceUpdateModel2",
                CloudDevice2.CloudDeviceModelReq2.class, CloudDevice2.CloudDeviceModelRsp2.class);
    }

    private void unregisterIpcSlots() {
        RpcRegister.unregisterIpcSlot(this, "ipcCloudDeviceUpdateModel2");

        RpcRegister.unregisterIpcSlot(this, "ipcCloudDeviceUpdateModel");
    }

    @Override
    public void updateModelEvent(String modelName, ModelEntity modelEntity) {
        // No scope is given here, so scope 1 is used, as in the list overload further down.
        CloudDeviceManager.getInstance(mContext).updateModelEvent(modelName, 1, modelEntity);
    }

    @Override
    public void updateModelEvent(String modelName, String modelKey, String modelValue) {
        CloudDeviceManager.getInstance(mContext).updateModelEvent(modelName, modelKey, modelValue);
    }

    @Override
    public void updateModelEvent(String modelName, int scope, ModelEntity modelEntity) {
        CloudDeviceManager.getInstance(mContext).updateModelEvent(modelName, scope, modelEntity);
    }

    @Override
    public void updateModelEvent(String modelName, List<? extends ModelEntity> modelEntity) {
        CloudDeviceManager.getInstance(mContext).updateModelEvent(modelName, 1, modelEntity);
    }

    @Override
    public void updateModelEvent(String modelName, int scope, List<? extends ModelEntity> modelEntity) {
        CloudDeviceManager.getInstance(mContext).updateModelEvent(modelName, scope, modelEntity);
    }

    /**
     * android 独立进程注册IPC，统一创建IPC
     */
    public void ipcCloudDeviceUpdateModel(CloudDevice.CloudDeviceModelReq request, RpcCallback callback) {

        // Reply codes: -1 for a missing request, -2 when the name, id or value is empty, and 0
        // with rv 0 once the manager has been called.
        if (request == null) {
            callback.sendCallback(-1, null);
            return;
        }
        if (TextUtils.isEmpty(request.getModelName())
                || TextUtils.isEmpty(request.getModelId())
                || TextUtils.isEmpty(request.getModelValue())) {
            callback.sendCallback(-2, null);
            return;
        }
        // The request's model id is passed as the manager's modelKey, and the value string is
        // passed unchanged.
        CloudDeviceManager.getInstance(mContext).updateModelEvent(request.getModelName(), request.getModelId(), request.getModelValue());

        CloudDevice.CloudDeviceModelRsp.Builder builder = CloudDevice.CloudDeviceModelRsp.newBuilder();
        builder.setRv(0);

        if (callback != null) {
            callback.sendCallback(0, builder.build());
        }
    }

    public void ipcCloudDeviceUpdateModel2(CloudDevice2.CloudDeviceModelReq2 request, RpcCallback callback) {

        if (request == null) {
            callback.sendCallback(-1, null);
            return;
        }
        // Only the model name is required. A request with no entities still goes through, and an
        // empty list is forwarded to the manager.
        if (TextUtils.isEmpty(request.getModelName())) {
            callback.sendCallback(-2, null);
            return;
        }

        // Bounds the protobuf's encoded size: a 3600-byte request is refused with -3, while one of
        // exactly 3500 bytes is accepted.
        if (request.getSerializedSize() > 3500) {
            callback.sendCallback(-3, null);
            return;
        }

        List<ModelEntity> modelEntities = new ArrayList<>();

        // Copies each protobuf entity into a ModelEntity: modelkey becomes id, modelValue becomes
        // value, and the entity's status replaces the default of 2.
        for (CloudDevice2.CloudDeviceEntity2 entity : request.getEntitiesList()) {
            ModelEntity me = new ModelEntity();
            me.id = entity.getModelkey();
            me.value = entity.getModelValue();
            me.status = entity.getStatus();
            modelEntities.add(me);
        }

        // Goes through this class's scoped list overload, which hands the request's own scope to
        // the manager.
        this.updateModelEvent(request.getModelName(), request.getScope(), modelEntities);

        CloudDevice2.CloudDeviceModelRsp2.Builder builder = CloudDevice2.CloudDeviceModelRsp2.newBuilder();
        builder.setRv(0);

        if (callback != null) {
            callback.sendCallback(0, builder.build());
        }
    }
}
