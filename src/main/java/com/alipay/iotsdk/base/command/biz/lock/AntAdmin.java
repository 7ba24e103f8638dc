/*
 * Declares a device-admin receiver with no overrides, so every admin callback keeps
 * DeviceAdminReceiver's default behaviour.
 */
package com.alipay.iotsdk.base.command.biz.lock;

import android.app.admin.DeviceAdminReceiver;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-command",ExportJarName = "unknown", Level = "base-component",Product = "IoTSDK-Base")
public class AntAdmin extends DeviceAdminReceiver {
    // 必须继承 DeviceAdminReceiver 类
}
