/*
 * Reports the cloud configuration itself as a model named metaData: every config entry is copied
 * into a small record, and the list is serialized as the value of one entity. Because it notifies
 * on every config change, the manager re-checks this upload each time the configuration is
 * updated, using the entry named metaData for its own enable and interval.
 */
package com.alipay.iotsdk.base.datadriver.biz.model;

import android.content.Context;
import android.util.Log;

import com.alipay.iotsdk.base.datadriver.biz.config.CloudDeviceConfig;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 云端配置的数据模型
 */
@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class MetaDataCloudModel extends ActiveCloudModel {
    private static final String TAG = MetaDataCloudModel.class.getSimpleName();

    public MetaDataCloudModel(Context context, CloudDeviceConfig configs) {
        super(context, configs);
    }

    @Override
    public String getModelName() {
        return "metaData";
    }

    @Override
    public CloudModelObject getModelObject() {
        List<MetaDataEntity> modelRepresentationEntities = new ArrayList<>();
        // Reads all entries from the shared config, so the payload grows with the number of
        // configured models; the manager drops it once its JSON passes 3800 characters.
        for (CloudDeviceConfig.ConfigEntity entity : mConfigs.getConfigEntities()) {
            MetaDataEntity representationEntity = new MetaDataEntity();
            representationEntity.enable = entity.enable;
            representationEntity.changeReport = entity.changeReport;
            representationEntity.reportInterval = entity.reportInterval;
            representationEntity.name = entity.name;
            modelRepresentationEntities.add(representationEntity);
        }
        List<CloudModelEntity> modelEntities = new ArrayList<>();
        CloudModelEntity modelEntity = new CloudModelEntity();
        modelEntity.id = getModelName();
        modelEntity.gmtModified = System.currentTimeMillis();
        modelEntity.status = 2;
        // The list becomes a JSON string nested inside the outer JSON, so the upload carries it as
        // escaped text, not as a nested array.
        modelEntity.value = new Gson().toJson(modelRepresentationEntities);
        modelEntities.add(modelEntity);
        return toPropertyJson(modelEntities);
    }

    @Override
    public void onConfigChanged() {
        Log.i(TAG, "MetaDataCloudModel onConfigChanged");
        // The entry is reloaded before notifying, so the manager sees the new enable and interval
        // settings.
        super.onConfigChanged();
        notifyModelChanged();
    }


    /**
     * 云配的模型
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    private static class MetaDataEntity {
        //本地信息
        public boolean enable;
        public boolean changeReport;
        public int reportInterval;

        //唯一识别码
        public String name;
    }
}
