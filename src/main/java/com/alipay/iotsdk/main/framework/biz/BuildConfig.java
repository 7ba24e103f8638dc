package com.alipay.iotsdk.main.framework.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class BuildConfig {
  public final static boolean DEBUG = false;
  public final static String APPLICATION_ID = "com.alipay.iotsdk.main.framework.biz";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "";
  public final static int VERSION_CODE = 1;
  public final static String VERSION_NAME = "1.0";
  public final static String BUNDLE_VERSION = "1.10.1.250418200429";
  public final static String BUNDLE_NAME = "iotsdk-main-framework";
}
