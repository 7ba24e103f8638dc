/*
 * Conditions that a ServiceDescription can list in its not-load list to mark when its service is
 * not loaded.
 */
package com.alipay.iotsdk.main.framework.api.service;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public enum NotLoad {

    /**
     * 用户锁
     */
    USER_LOCK,

    /**
     * flavor open 模式
     */
    FLAVOR_OPEN,

    /**
     * 非合并构建模式
     */
    NOT_COMBINED_MODE
}
