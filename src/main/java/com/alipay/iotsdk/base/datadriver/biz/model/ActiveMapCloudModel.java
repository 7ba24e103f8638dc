/*
 * Active model that holds a string map set from outside and signals the manager each time a map is
 * given.
 */
package com.alipay.iotsdk.base.datadriver.biz.model;

import android.content.Context;

import com.alipay.iotsdk.base.datadriver.biz.config.CloudDeviceConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class ActiveMapCloudModel extends ActiveCloudModel {
    //当前的Map.
    protected Map<String, String> mCurrentMap = null;

    public ActiveMapCloudModel(Context context, CloudDeviceConfig configs) {
        super(context, configs);
    }

    public void updateCurrentMap(Map<String, String> currentMap) {
        // The map is stored as given, and the listener is notified even when the map is null or
        // unchanged.
        mCurrentMap = currentMap;
        notifyModelChanged();
    }

    @Override
    public String getModelName() {
        return null;
    }

    @Override
    public CloudModelObject getModelObject() {
        return null;
    }
}
