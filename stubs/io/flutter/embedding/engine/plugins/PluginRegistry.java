// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.embedding.engine.plugins;

/** An engine's plugins, one instance per class. */
public interface PluginRegistry {
  void add(FlutterPlugin plugin);

  FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);
}
