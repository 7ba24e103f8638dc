package com.alipay.deviceid.edge.contentsecurity.detector;

import com.alipay.deviceid.edge.contentsecurity.model.content.BaseContent;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Detector of content through the model engine.
 */


@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface ContentDetector {

    /**
     * initialize the detector and load its configurations
     */
    void init();

    /**
     * detect the input content
     *
     * @param content input content
     */
    void detect(BaseContent content);
}
