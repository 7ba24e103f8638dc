package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Expected order: shadowConstruct, then shadowRegisterAttribute for each attribute, then
 * shadowAttributeRegisterFinishAndPush, after which the shadow data takes effect. shadowDestroy
 * releases the shadow. A return of 0 is IOT_ANT_SUCCESS; anything else is a failure.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface MqttShadowService {
    /**
     * 构建设备影子
     * @param paramModel        影子参数模型
     * @return                  返回码，0为成功，其他为失败
     */
    int shadowConstruct(MqttShadowParamModel paramModel);
    /**
     * 注册属性
     * @param paramModel        影子属性模型
     * @param callback          回调函数
     * @return                  返回码，0为成功，其他为失败
     */

    int shadowRegisterAttribute(MqttShadowAttrModel paramModel, MqttShadowCallback callback);
        /**
         * 注册影子属修改完毕，调用后，影子数据才生效
         * @return                  返回码，0为成功，其他为失败
         */
        int shadowAttributeRegisterFinishAndPush();

        /**
         * 上报影子属性数据
         * @param paramModel        影子属性模型
         * @return                  返回码，0为成功，其他为失败
         */
        int shadowReportedAttribute(MqttShadowUpdateAttrModel paramModel);


    /**
     * 释放设备影子
     * @return                  返回码，0为成功，其他为失败
     */
    int shadowDestroy();

}
