// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;

/**
 * A named stream towards Dart. Dart starts it with the method call "listen" and ends it with "cancel"; each event
 * then goes to Dart as a one-element list, an error as [code, message, details], the end of the stream as null. A sink
 * sends nothing once Dart has cancelled its stream.
 */
public class EventChannel {
  private final BinaryMessenger messenger;
  private final String name;
  private volatile Sink activeSink;

  public EventChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setStreamHandler(StreamHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
      MethodCall call = (MethodCall) message;
      try {
        if ("listen".equals(call.method)) {
          activeSink = new Sink();
          handler.onListen(call.arguments, activeSink);
        } else if ("cancel".equals(call.method)) {
          activeSink = null;
          handler.onCancel(call.arguments);
        } else {
          reply.reply(null);
          return;
        }
        reply.reply(Collections.singletonList(null));
      } catch (RuntimeException e) {
        reply.reply(Arrays.asList("error", e.getMessage(), null));
      }
    });
  }

  private final class Sink implements EventSink {
    @Override
    public void success(Object event) {
      if (activeSink != this) return;
      messenger.send(name, Collections.singletonList(StandardMessageCodec.INSTANCE.encodeMessage(event)), null);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      if (activeSink != this) return;
      messenger.send(name, Arrays.asList(errorCode, errorMessage,
          StandardMessageCodec.INSTANCE.encodeMessage(errorDetails)), null);
    }

    @Override
    public void endOfStream() {
      if (activeSink != this) return;
      messenger.send(name, null, null);
    }
  }

  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
  }

  public interface EventSink {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void endOfStream();
  }
}
