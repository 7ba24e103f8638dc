package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Mqtt模块的常量定义
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttConstant {
    //影子服务
    public static final int IOT_ANT_SHADOW_STRING                 = 1;
    //成功
    public static final int IOT_ANT_SUCCESS                       = 0;
    //内存分配问题
    public static final int IOT_ANT_ERROR_NO_MEM                  = -1000;
    //入参错误
    public static final int IOT_ANT_ERROR_NULL_PARAM              = -1001;
    //未初始化
    public static final int IOT_ANT_ERROR_NO_START_MQTT           = -1002;
    //影子未初始化
    public static final int IOT_ANT_ERROR_SHADOW_NOT_CONSTRUCT    = -1003;
    //影子数据类型错误
    public static final int IOT_ANT_ERROR_SHADOW_DATATYPE         = -1004;
    //属性未注册
    public static final int IOT_ANT_ERROR_SHADOW_NOT_REG          = -1005;
    //重复初始化
    public static final int IOT_ANT_ERROR_SHADOW_DUP_CONSTRUCT    = -1006;
    //影子版本号错误
    public static final int IOT_ANT_ERROR_SHADOW_VERSION          = -3001;

}
