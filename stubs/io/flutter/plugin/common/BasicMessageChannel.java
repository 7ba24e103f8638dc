// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.plugin.common;

/** A named channel for plain messages, written with the given codec. */
public final class BasicMessageChannel<T> {
  private final BinaryMessenger messenger;
  private final String name;
  private final MessageCodec<T> codec;

  public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  /** Sends a message to Dart, not waiting for its reply. */
  public void send(T message) {
    messenger.send(name, codec.encodeMessage(message), null);
  }
}
