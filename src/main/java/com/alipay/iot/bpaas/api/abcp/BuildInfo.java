/*
 * Fixed build constants: the package name, a release build type, debug off, version code 1 and
 * name 1.0, an SDK version string, a null channel and an enabled flag.
 */
package com.alipay.iot.bpaas.api.abcp;

public final class BuildInfo {

  /**
   * Deprecated, and holds the same value as PACKAGE.
   */
  @Deprecated public static final String PACKAGE_LEGACY = "com.alipay.iot.bpaas.api";

  public static final String PACKAGE = "com.alipay.iot.bpaas.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String SDK_VERSION = "6.1.46";
  public static final String CHANNEL = null;
  public static final boolean ENABLED = true;
}
