package com.alipay.iot.service.sdkmgr;

import com.alipay.iot.service.device.IDeviceManager;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * SDK管理api接口, Alipay SDK框架初始化入口.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface SdkMgrAPI {
    /**
     * 获取SDK状态
     *
     * @return SDK状态
     * @see com.alipay.iot.service.sdkmgr.SdkMgrState
     */
    SdkMgrState GetSdkState();

    /**
     * 注册SDK状态变化监听
     *
     * @param statusChangedLis sdk初始化状态监听
     */
    void registerStatusChangedListener(ISdkInitStatusChanged statusChangedLis);

    /**
     * 同步device manager, 用于传递数据给SDK.
     *
     * @param devMgr 设备管理
     */
    void syncDeviceManager(IDeviceManager devMgr);

    /**
     * 初始化SDK
     *
     * @param callback 初始化结果回调
     * @return the init result
     */
    boolean initSdk(SdkInitialCallback callback);

    /**
     * 是否在线
     *
     * @return 在线返回1
     */
    int isOnline();

    /**
     * 反初始化sdk, 释放相关资源
     *
     * @param callback 回调结果
     * @return the uninit result
     */
    boolean uninitSdk(SdkUninitialCallback callback);

    /**
     * 运行IPC循环
     */
    void runRpcServer();

    /**
     * 获取biz tid
     *
     * @return the biz tid
     */
    String getBizTid();

    /**
     * 获取apdid token
     *
     * @return the apdid token
     */
    String getApdidToken();

    /**
     * 获取app id
     *
     * @return the app id
     */
    String getAppId();

    /**
     * 获取iot did
     *
     * @return the iot did
     */
    String getIotDid();

    /**
     * 获取app sdk mode
     *
     * @return the app sdk mode
     */
    int getAppSdkMode();

    /**
     * 获取item id
     *
     * @return the item id
     */
    String getItemId();

    /**
     * 设置真实的item id
     *
     * @param itemId 外部注入的itemId
     */
    void setRealItemId(String itemId);

    /**
     * 获取supplier id
     *
     * @return the supplier id
     */
    String getSupplierId();

    /**
     * 获取app version
     *
     * @return the app version
     */
    String getAppVersion();

    /**
     * 设备安全签名
     *
     * @param content 内容
     * @return the string
     */
    String securitySign(String content);
}
