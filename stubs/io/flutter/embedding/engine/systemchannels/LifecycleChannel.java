// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

/** The system channel "flutter/lifecycle", telling Dart the app's state. */
public class LifecycleChannel {
  private final BasicMessageChannel<Object> channel;

  public LifecycleChannel(DartExecutor dartExecutor) {
    channel = new BasicMessageChannel<>(dartExecutor, "flutter/lifecycle", StandardMessageCodec.INSTANCE);
  }

  public void appIsResumed() {
    channel.send("AppLifecycleState.resumed");
  }

  public void appIsDetached() {
    channel.send("AppLifecycleState.detached");
  }
}
