// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

/** A plugin of the v2 embedding, attached to one engine. */
public interface FlutterPlugin {
  void onAttachedToEngine(FlutterPluginBinding binding);

  void onDetachedFromEngine(FlutterPluginBinding binding);

  /** What an engine hands a plugin on attaching it. */
  class FlutterPluginBinding {
    private final Context applicationContext;
    private final FlutterEngine flutterEngine;

    public FlutterPluginBinding(Context applicationContext, FlutterEngine flutterEngine) {
      this.applicationContext = applicationContext;
      this.flutterEngine = flutterEngine;
    }

    public Context getApplicationContext() {
      return applicationContext;
    }

    public BinaryMessenger getBinaryMessenger() {
      return flutterEngine.getDartExecutor();
    }

    public FlutterEngine getFlutterEngine() {
      return flutterEngine;
    }
  }
}
