/*
 * Base for models whose changes are always reported. changeReport() is fixed to true and ignores
 * any config entity. Subclasses supply only the model name and the model object.
 */
package com.alipay.iotsdk.base.datadriver.biz.model;

import android.content.Context;

import com.alipay.iotsdk.base.datadriver.biz.config.CloudDeviceConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public abstract class PassiveCloudModel extends BaseCloudModel {
    public PassiveCloudModel(Context context, CloudDeviceConfig cloudDeviceConfig) {
        super(context, cloudDeviceConfig);
    }

    @Override
    public boolean changeReport() {
        return true;
    }
}
