package com.alipay.deviceid.edge.contentsecurity.detector.sdf;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The text detector's SDF engine handle. Detection itself goes through the SCP channel
 * (ScpFramework); this object only marks the engine as shared by every text detector.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class SdfDetector {
    private static final SdfDetector INSTANCE = new SdfDetector();

    private SdfDetector() {
    }

    public static SdfDetector getInstance() {
        return INSTANCE;
    }
}
