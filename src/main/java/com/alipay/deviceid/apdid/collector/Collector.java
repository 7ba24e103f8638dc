package com.alipay.deviceid.apdid.collector;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 数据采集基接口
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface Collector {

    /**
     * 根据传入的参数等个性化定制化进行数据采集
     *
     * @param context 系统环境变量
     * @param args    参数集合
     */
    void collect(Context context, Map<String, String> args);

    /**
     * 获取数据采集的结果的哈希值
     * @param args 参数集合
     *
     * @return Hash 值
     */
    String getHash(Map<String, String> args);
}
