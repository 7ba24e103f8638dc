/*
 * Holds a caller-supplied model name and entity list, and turns the entities into property JSON on
 * request. changeReport() follows the changeReport flag of the base config entity, and is false
 * when there is none. Call setModelEntities() before getModelObject(), because the loop reads the
 * list directly.
 */
package com.alipay.iotsdk.base.datadriver.biz.model;

import android.content.Context;

import com.alipay.iotsdk.base.datadriver.api.CloudDeviceServiceAPI;
import com.alipay.iotsdk.base.datadriver.biz.config.CloudDeviceConfig;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class MultiEntityCloudModel extends BaseCloudModel {
    /**
     * Starts as null, so getModelName() returns null until setModelName() is called.
     */
    private String mModelName = null;
    private List<? extends CloudDeviceServiceAPI.ModelEntity> mModelEntities;

    public MultiEntityCloudModel(Context context, CloudDeviceConfig cloudDeviceConfig) {
        super(context, cloudDeviceConfig);
    }

    public void setModelName(String modelName) {
        mModelName = modelName;
    }

    public void setModelEntities(List<? extends CloudDeviceServiceAPI.ModelEntity> entities) {
        mModelEntities = entities;
    }

    @Override
    public String getModelName() {
        return mModelName;
    }

    @Override
    public boolean changeReport() {
        // Without a config entity, this model never reports a change.
        if (mConfigEntity == null) {
            return false;
        }
        return mConfigEntity.changeReport;
    }

    @Override
    public ICloudModel.CloudModelObject getModelObject() {
        List<ICloudModel.CloudModelEntity> cloudModelEntities = new ArrayList<>();
        for (CloudDeviceServiceAPI.ModelEntity modelEntity : mModelEntities) {
            ICloudModel.CloudModelEntity cloudModelEntity = new ICloudModel.CloudModelEntity();
            cloudModelEntity.id = modelEntity.id;
            // The timestamp is taken when the JSON is built, not copied from the entity, so each
            // call stamps a fresh time.
            cloudModelEntity.gmtModified = System.currentTimeMillis();
            cloudModelEntity.status = modelEntity.status;
            // Strings pass through as they are, so they are not quoted a second time: "on" stays
            // on, where Gson would give "\"on\"". Any other value, such as the Integer 5, becomes
            // its JSON text, "5".
            if (modelEntity.value instanceof String) {
                cloudModelEntity.value = (String) modelEntity.value;
            } else {
                cloudModelEntity.value = new Gson().toJson(modelEntity.value);
            }

            cloudModelEntities.add(cloudModelEntity);
        }
        return toPropertyJson(cloudModelEntities);
    }
}
