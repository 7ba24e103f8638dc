/*
 * Builds a single-entity upload from a name, an id and a string value set from outside, for
 * callers whose value is already text.
 */
package com.alipay.iotsdk.base.datadriver.biz.model;

import android.content.Context;

import com.alipay.iotsdk.base.datadriver.biz.config.CloudDeviceConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class ExternalCloudModel extends BaseCloudModel {
    private String mModelName = null;
    //唯一的modelid.
    private String mModelId = null;
    /**
     * Placed in the entity unchanged, with no serialization.
     */
    private String mModelValue = null;

    public ExternalCloudModel(Context context, CloudDeviceConfig configs) {
        super(context, configs);
    }

    public void setModelName(String modelName) {
        this.mModelName = modelName;
    }

    public void setModelId(String modelId) {
        this.mModelId = modelId;
    }

    public void setModelValue(String modelValue) {
        this.mModelValue = modelValue;
    }

    /**
     * Falls back to uploading on every call that passes the checks when no config entry exists for
     * the name.
     */
    @Override
    public boolean changeReport() {
        if (mConfigEntity == null) {
            return false;
        } else {
            return mConfigEntity.changeReport;
        }
    }

    @Override
    public String getModelName() {
        return mModelName;
    }

    @Override
    public CloudModelObject getModelObject() {
        List<CloudModelEntity> modelEntities = new ArrayList<>();
        CloudModelEntity modelEntity = new CloudModelEntity();
        // The entity id comes from setModelId while the object name comes from setModelName, so
        // one name can carry different ids; status is fixed at 2 and the timestamp is taken on
        // each call.
        modelEntity.id = mModelId;
        modelEntity.gmtModified = System.currentTimeMillis();
        modelEntity.status = 2;
        modelEntity.value = mModelValue;
        modelEntities.add(modelEntity);
        return toPropertyJson(modelEntities);
    }
}
