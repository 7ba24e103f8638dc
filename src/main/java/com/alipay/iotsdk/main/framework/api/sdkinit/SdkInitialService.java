package com.alipay.iotsdk.main.framework.api.sdkinit;

import com.alipay.iot.service.sdkmgr.ISdkInitStatusChanged;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Obtained from SdkServiceManager.getSdkInitialService(). isOnline and getDeviceStatus return int
 * codes, not booleans or enums, so callers compare numbers.
 */
@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public abstract class SdkInitialService {

    /**
     * 获取设备三元组之 productKey
     */
    public abstract String getProductKey();

    /**
     * 获取设备三元组之 deviceId
     */
    public abstract String getDeviceId();

    /**
     * 获取设备三元组之 itemId
     */
    public abstract String getItemId();

    /**
     * 获取 iotDid
     */
    public abstract String getIotDid();

    /**
     * 获取 appId
     */
    public abstract String getAppId();

    /**
     * 获取 sdk 版本信息
     */
    public abstract String getIoTSDKVersion();

    /**
     * 获取 bizTid 信息
     */
    public abstract String getBizTid();

    /**
     * 获取绑定的供应商信息
     */
    public abstract String getSupplierId();

    /**
     * 获取 SDK 模式
     */
    public abstract int getAppSdkMode();

    /**
     * 获取 apdid token
     */
    public abstract String getApdidToken();

    /**
     * 查询当前设备是否在线
     */
    public abstract int isOnline();

    /**
     * 返回当前设备状态
     */
    public abstract int getDeviceStatus();

    /**
     * 设置产品 ItemId
     */
    public abstract void setRealItemId(String itemId);

    /**
     * 注册 SDK 状态变更监听
     */
    public abstract void registerStatusChangedListener(ISdkInitStatusChanged listener);
}
