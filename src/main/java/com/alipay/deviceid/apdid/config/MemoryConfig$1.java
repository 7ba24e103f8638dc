/*
 * Captures HashMap<String, String> as a fastjson TypeReference so JSON maps of strings can be
 * parsed despite type erasure, keeping its creating MemoryConfig.
 */
package com.alipay.deviceid.apdid.config;

import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure", Level = "framework")
public final class MemoryConfig$1 extends TypeReference<HashMap<String, String>> {
    final MemoryConfig memoryConfig;

    public MemoryConfig$1(MemoryConfig config) {
        memoryConfig = config;
    }
}
