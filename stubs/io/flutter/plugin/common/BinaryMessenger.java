// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.plugin.common;

/**
 * Carries messages between the app and the Dart side of one engine, by channel name. The stand-in carries the
 * values themselves (checked as the standard codec would take them) instead of their encoded bytes.
 */
public interface BinaryMessenger {
  /** Sends a message towards Dart; the reply (null when Dart has no handler) reaches the callback, if any. */
  void send(String channel, Object message, BinaryReply callback);

  /** Sets, or clears with null, the app's handler for messages that Dart sends on the channel. */
  void setMessageHandler(String channel, BinaryMessageHandler handler);

  interface BinaryReply {
    void reply(Object reply);
  }

  interface BinaryMessageHandler {
    void onMessage(Object message, BinaryReply reply);
  }
}
