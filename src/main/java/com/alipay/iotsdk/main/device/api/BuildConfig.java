package com.alipay.iotsdk.main.device.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@MpaasClassInfo(BundleName = "iotsdk-main-device",ExportJarName = "api",Level = "lib",Product = "IoTSDK-Core")
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.alipay.iotsdk.main.device.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BUNDLE_VERSION="1.10.1.250429115759";
  public static final String BUNDLE_NAME="iotsdk-main-device";
}
