/*
 * Reports a "signFail" property built from the "id" and "info" entries of mCurrentMap, which comes
 * from ActiveMapCloudModel. The two values are serialized by Gson into a JSON object string, such
 * as {"id":"a","info":"b"}. That string becomes the value of a single entity stamped with the
 * current time.
 */
package com.alipay.iotsdk.base.datadriver.biz.model;

import android.content.Context;

import com.alipay.iotsdk.base.datadriver.biz.config.CloudDeviceConfig;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class SignFailedCloudModel extends ActiveMapCloudModel {
    /**
     * Exists only to give Gson the two field names that appear in the reported JSON.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    private static final class SignFailedEntity {
        public String id;
        public String info;
    }

    @Override
    public String getModelName() {
        return "signFail";
    }

    @Override
    public ICloudModel.CloudModelObject getModelObject() {
        SignFailedEntity signFailedEntity = new SignFailedEntity();
        // Reads the map as it stands when this call is made, so it reflects the latest id and info
        // that were put there.
        signFailedEntity.id = mCurrentMap.get("id");
        signFailedEntity.info = mCurrentMap.get("info");

        List<ICloudModel.CloudModelEntity> cloudModelEntities = new ArrayList<>();
        ICloudModel.CloudModelEntity cloudModelEntity = new ICloudModel.CloudModelEntity();
        // The entity id is the model name, so the receiver sees one "signFail" property and not
        // separate id and info properties.
        cloudModelEntity.id = getModelName();
        cloudModelEntity.gmtModified = System.currentTimeMillis();
        cloudModelEntity.status = 2;
        cloudModelEntity.value = new Gson().toJson(signFailedEntity);
        cloudModelEntities.add(cloudModelEntity);
        return toPropertyJson(cloudModelEntities);
    }

    public SignFailedCloudModel(Context context, CloudDeviceConfig cloudDeviceConfig) {
        super(context, cloudDeviceConfig);
    }
}
