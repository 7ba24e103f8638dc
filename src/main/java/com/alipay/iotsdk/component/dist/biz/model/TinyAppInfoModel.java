/*
 * Minimal tiny app descriptor with a public app id, a message and a main flag. The empty
 * constructor leaves the strings null and main false.
 */
package com.alipay.iotsdk.component.dist.biz.model;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class TinyAppInfoModel {

    public TinyAppInfoModel() {

    }

    public String appId;
    public String msg;
    public boolean main;

    @Override
    public String toString() {
        return "TinyAppInfoModel{" +
                "appId='" + appId + '\'' +
                ", msg='" + msg + '\'' +
                ", main=" + main +
                '}';
    }

}
