package com.alipay.iotsdk.base.datadriver.api;

import com.alipay.iotsdk.main.framework.api.service.LocalService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * Service contract for pushing model values to the cloud device manager. DataDriverMetaInfo binds
 * it to CloudDeviceServiceImpl, where the overloads without a scope pass scope 1.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", Product = "IoTSDK-Base", Level = "base-component", ExportJarName  = "api")
public abstract class CloudDeviceServiceAPI extends LocalService {
    /**
     * Do not construct directly.
     **/
    public CloudDeviceServiceAPI() {

    }

    /**
     * 更新单个模型值
     *
     * @param modelName   模型编号
     * @param modelKey    关键字
     * @param modelValue  单个模型值的文本表示(json后的string值)
     */
    public abstract void updateModelEvent(String modelName, String modelKey, String modelValue);

    /**
     * 更新单个模型值
     *
     * @param modelName   模型名称
     * @param modelEntity 标注位iot模型动态值的实体对象
     */
    public abstract void updateModelEvent(String modelName, ModelEntity modelEntity);

    /**
     * 更新单个模型值
     *
     * @param modelName   模型名称
     * @param scope       业务场景
     * @param modelEntity 标注为iot模型动态值的实体对象
     */
    public abstract void updateModelEvent(String modelName, int scope, ModelEntity modelEntity);

    /**
     * 更新多个模型值
     *
     * @param modelName   模型编号
     * @param modelEntity 标注位iot模型动态值的实体对象
     */
    public abstract void updateModelEvent(String modelName, List<? extends ModelEntity> modelEntity);

    /**
     * 更新多个模型值
     *
     * @param modelName   模型名称
     * @param scope       业务场景
     * @param modelEntity 标注为iot模型动态值的实体对象
     */
    public abstract void updateModelEvent(String modelName, int scope, List<? extends ModelEntity> modelEntity);

    /**
     * status starts at 2 unless the caller sets it. The IPC path in CloudDeviceServiceImpl always
     * overwrites it with the status from the request entity.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-datadriver", Product = "IoTSDK-Base", Level = "base-component", ExportJarName  = "api")
    public static class ModelEntity {
        /**
         * 该模型的标识
         */
        public String id;

        /**
         * 模型值
         */
        public Object value;

        /**
         * 模型状态
         */
        public int status = 2;
    }

}
