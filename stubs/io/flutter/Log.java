// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter;

/** Flutter's logging wrapper, handing on to android.util.Log. */
public final class Log {
  private Log() {}

  public static void i(String tag, String message) {
    android.util.Log.i(tag, message);
  }

  public static void e(String tag, String message, Throwable tr) {
    android.util.Log.e(tag, message, tr);
  }
}
