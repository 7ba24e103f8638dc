/*
 * Static logging front end: every method adds the "mynet_" prefix to the tag and forwards to the
 * default LoggerManager bean from LoggerManagerFactory. For example, tag "Collection" is logged as
 * "mynet_Collection". Where the output ends up depends on the LoggerManager in use.
 */
package com.alipay.android.iot.iotsdk.transport.common;

import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManager;
import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManagerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class LogUtil {
  private static final String prefixTag = "mynet_";

  public static final void info(String tag, String msg) {
    getLoggerManager().info(prefixTag + tag, msg);
  }

  public static final void verbose(String tag, String msg) {
    getLoggerManager().verbose(prefixTag + tag, msg);
  }

  public static final void debug(String tag, String msg) {
    getLoggerManager().debug(prefixTag + tag, msg);
  }

  public static final void warn(String tag, String msg) {
    getLoggerManager().warn(prefixTag + tag, msg);
  }

  public static final void warn(String tag, Throwable e) {
    getLoggerManager().warn(prefixTag + tag, e);
  }

  public static final void warn(String tag, String msg, Throwable e) {
    getLoggerManager().warn(prefixTag + tag, msg, e);
  }

  public static final void error(String tag, String msg) {
    getLoggerManager().error(prefixTag + tag, msg);
  }

  public static final void error(String tag, Throwable e) {
    getLoggerManager().error(prefixTag + tag, e);
  }

  public static final void error(String tag, String msg, Throwable e) {
    getLoggerManager().error(prefixTag + tag, msg, e);
  }

  public static final void printInfo(String tag, String msg) {
    getLoggerManager().printInfo(prefixTag + tag, msg);
  }

  public static final void printError(String tag, Throwable e) {
    getLoggerManager().printError(prefixTag + tag, e);
  }

  /**
   * Behaves exactly like debug; it forwards at debug level and drops nothing itself.
   */
  public static final void debugOrLose(String tag, String msg) {
    getLoggerManager().debug(prefixTag + tag, msg);
  }

  /**
   * No reference is kept, so each log call performs the factory lookup again.
   */
  private static LoggerManager getLoggerManager() {
    return LoggerManagerFactory.getInstance().getDefaultBean();
  }
}
