/*
 * Static logging facade that sends each message first to an optional registered Logger and then to
 * android.util.Log, so output reaches logcat whether or not a Logger is set. Each level has two
 * overloads, with and without a Throwable, passing the same arguments to both sinks. All methods
 * are synchronized on the class, so registering, unregistering and logging run one at a time and
 * the logger cannot be swapped during a call.
 */
package com.alipay.iot.sdk.iohub;

import android.util.Log;

public class CustomLog {

  /**
   * Holds at most one external logger: registerLogger replaces any earlier one, and null means
   * output goes only to logcat.
   */
  private static Logger mLogger;

  public static synchronized void registerLogger(Logger logger) {
    mLogger = logger;
  }

  public static synchronized void unregisterLogger() {
    mLogger = null;
  }

  /**
   * The external logger is called before Log.v, so if it throws, the logcat line for this message
   * is not written.
   */
  public static synchronized void v(String tag, String msg) {
    if (mLogger != null) {
      mLogger.v(tag, msg);
    }
    Log.v(tag, msg);
  }

  public static synchronized void v(String tag, String msg, Throwable tr) {
    if (mLogger != null) {
      mLogger.v(tag, msg, tr);
    }
    Log.v(tag, msg, tr);
  }

  public static synchronized void d(String tag, String msg) {
    if (mLogger != null) {
      mLogger.d(tag, msg);
    }
    Log.d(tag, msg);
  }

  public static synchronized void d(String tag, String msg, Throwable tr) {
    if (mLogger != null) {
      mLogger.d(tag, msg, tr);
    }
    Log.d(tag, msg, tr);
  }

  public static synchronized void i(String tag, String msg) {
    if (mLogger != null) {
      mLogger.i(tag, msg);
    }
    Log.i(tag, msg);
  }

  public static synchronized void i(String tag, String msg, Throwable tr) {
    if (mLogger != null) {
      mLogger.i(tag, msg, tr);
    }
    Log.i(tag, msg, tr);
  }

  public static synchronized void w(String tag, String msg) {
    if (mLogger != null) {
      mLogger.w(tag, msg);
    }
    Log.w(tag, msg);
  }

  public static synchronized void w(String tag, String msg, Throwable tr) {
    if (mLogger != null) {
      mLogger.w(tag, msg, tr);
    }
    Log.w(tag, msg, tr);
  }

  public static synchronized void e(String tag, String msg) {
    if (mLogger != null) {
      mLogger.e(tag, msg);
    }
    Log.e(tag, msg);
  }

  public static synchronized void e(String tag, String msg, Throwable tr) {
    if (mLogger != null) {
      mLogger.e(tag, msg, tr);
    }
    Log.e(tag, msg, tr);
  }

  /**
   * Implementations are called while the CustomLog class lock is held, so calls to them arrive one
   * at a time.
   */
  public interface Logger {
    void v(String tag, String msg);

    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
  }
}
