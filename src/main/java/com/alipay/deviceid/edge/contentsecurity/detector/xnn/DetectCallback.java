/*
 * Callback through which content detection reports a status code, the extra data map, a result
 * string and a needRepeat flag.
 */
package com.alipay.deviceid.edge.contentsecurity.detector.xnn;

import com.alipay.deviceid.edge.contentsecurity.model.config.DetectConst;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 内容检测的回调
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface DetectCallback {
    
    void onResult(DetectConst.StatusCode statusCode, Map<String, Object> result, String cType, boolean needRepeat);
}
