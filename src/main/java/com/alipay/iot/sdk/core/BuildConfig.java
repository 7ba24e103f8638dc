package com.alipay.iot.sdk.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.alipay.iot.sdk.core";
  @Deprecated
  public static final String APPLICATION_ID = "com.alipay.iot.sdk.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 311001909;
  public static final String VERSION_NAME = "1.10.1.116";

  public static final String SIMPLE_TYPE = "SIMPLE";

  public static final String SDK_VERSION = "1.10.1.116";

  public static final String SDK_VERSION_CODE = "311001909";
}
