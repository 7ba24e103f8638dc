package com.alipay.iotsdk.base.datadriver.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", Product = "IoTSDK-Base", Level = "base-component", ExportJarName  = "api")
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.alipay.iotsdk.base.datadriver.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BUNDLE_VERSION = "1.10.1.241022143027";
  public static final String BUNDLE_NAME = "iotsdk-base-datadriver";
  // Fields from default config.
  public static final boolean DEBUG = false;
}
