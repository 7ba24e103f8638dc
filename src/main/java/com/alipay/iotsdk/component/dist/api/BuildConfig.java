package com.alipay.iotsdk.component.dist.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-dist", Level = "base-component", Product = "IoTSDK-Component")
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alipay.iotsdk.component.dist.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BUNDLE_VERSION = "1.10.1.241025022156";
  public static final String BUNDLE_NAME = "iotsdk-component-dist";
}
