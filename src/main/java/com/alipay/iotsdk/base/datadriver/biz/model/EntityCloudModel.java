/*
 * Turns one caller-supplied ModelEntity into a single-entity upload object under a name set from
 * outside.
 */
package com.alipay.iotsdk.base.datadriver.biz.model;

import android.content.Context;

import com.alipay.iotsdk.base.datadriver.api.CloudDeviceServiceAPI;
import com.alipay.iotsdk.base.datadriver.biz.config.CloudDeviceConfig;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类主要用于物模型通过Event方式上传单条物模型。
 */
@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class EntityCloudModel extends BaseCloudModel {
    private String mModelName = null;
    private CloudDeviceServiceAPI.ModelEntity mModelEntity = null;

    public EntityCloudModel(Context context, CloudDeviceConfig configs) {
        super(context, configs);
    }

    public void setModelName(String modelName) {
        mModelName = modelName;
    }

    public void setModelEntity(CloudDeviceServiceAPI.ModelEntity modelEntity) {
        mModelEntity = modelEntity;
    }

    /**
     * Change-only reporting applies only when the config has an entry for this name.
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

    /**
     * Requires setModelEntity beforehand, since the entity's fields are read directly; the
     * timestamp is taken fresh on each call.
     */
    @Override
    public CloudModelObject getModelObject() {
        List<CloudModelEntity> modelEntities = new ArrayList<>();
        CloudModelEntity modelEntity = new CloudModelEntity();
        modelEntity.id = mModelEntity.id;
        modelEntity.gmtModified = System.currentTimeMillis();
        modelEntity.status = mModelEntity.status;
        // A String value is kept as is and anything else is serialized by Gson, so the entity
        // value is always text: a String stays unquoted, while a List of 1 and 2 becomes the text
        // [1,2].
        if (mModelEntity.value instanceof String) {
            modelEntity.value = (String) mModelEntity.value;
        } else {
            modelEntity.value = new Gson().toJson(mModelEntity.value);
        }
        modelEntities.add(modelEntity);
        return toPropertyJson(modelEntities);
    }
}
