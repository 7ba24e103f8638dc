// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

/**
 * One Flutter engine: its Dart executor (the messenger of its channels), system channels and plugins. Nothing is
 * registered on construction; the hosting FlutterActivity registers the app's plugins, so an engine that a plugin
 * creates itself (the vice screen's) holds only what that plugin puts on it.
 */
public class FlutterEngine {
  private final DartExecutor dartExecutor = new DartExecutor();
  private final FlutterEngineConnectionRegistry plugins;
  private final NavigationChannel navigationChannel = new NavigationChannel(dartExecutor);
  private final LifecycleChannel lifecycleChannel = new LifecycleChannel(dartExecutor);

  public FlutterEngine(Context context) {
    plugins = new FlutterEngineConnectionRegistry(context.getApplicationContext(), this);
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public PluginRegistry getPlugins() {
    return plugins;
  }

  public ActivityControlSurface getActivityControlSurface() {
    return plugins;
  }

  public NavigationChannel getNavigationChannel() {
    return navigationChannel;
  }

  public LifecycleChannel getLifecycleChannel() {
    return lifecycleChannel;
  }

  /** Detaches every plugin. */
  public void destroy() {
    plugins.removeAll();
  }
}
