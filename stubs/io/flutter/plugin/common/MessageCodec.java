// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.plugin.common;

/** Turns the values of a channel into what crosses to Dart. */
public interface MessageCodec<T> {
  Object encodeMessage(T message);
}
