package com.alipay.android.iot.iotsdk.bifrost.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network"
        , ExportJarName = "api"
        , Level = "framework"
        , Product = "IoTSDK-Core"
)
public final class BuildConfig {
  // Fields from the variant
  public static final String APPLICATION_ID = "com.alipay.android.iot.iotsdk.bifrost.biz";
  // Fields from build type
  public static final boolean DEBUG = false;
  // Field from the external sources
  public static final String BUNDLE_NAME = "android-iot-iotsdk-bifrost";
  public static final String BUNDLE_VERSION = "1.0.0";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;

  public BuildConfig() {
    Boolean bundled = Boolean.FALSE;
  }
}
