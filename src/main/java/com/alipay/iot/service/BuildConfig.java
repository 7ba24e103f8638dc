package com.alipay.iot.service;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-framework")
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alipay.iot.service";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 320029011;
  public static final String VERSION_NAME = "1.10.0.29.11";
  public static final String PROFILE_DATA = "";
  public static final Boolean FEATURE_SOUND_SDK_ON = false;
  public static final String NETWORK_ENV = "Rel";
  public static final String SIMPLE_TYPE = "NORMAL";
}
