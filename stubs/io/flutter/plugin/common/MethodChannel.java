// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A named channel for method calls in both directions. A reply envelope is a one-element list holding the result,
 * a list [code, message, details] for an error, or null when the method is not implemented.
 */
public class MethodChannel {
  private final BinaryMessenger messenger;
  private final String name;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void invokeMethod(String method, Object arguments) {
    invokeMethod(method, arguments, null);
  }

  /** Calls a method on the Dart side; its answer reaches the callback. */
  public void invokeMethod(String method, Object arguments, Result callback) {
    Object args = StandardMessageCodec.INSTANCE.encodeMessage(arguments);
    messenger.send(name, new MethodCall(method, args), callback == null ? null : reply -> answer(callback, reply));
  }

  /** Hands a reply envelope to a result. */
  static void answer(Result result, Object envelope) {
    if (envelope == null) {
      result.notImplemented();
      return;
    }
    List<?> list = (List<?>) envelope;
    if (list.size() == 1) {
      result.success(list.get(0));
    } else {
      result.error((String) list.get(0), (String) list.get(1), list.get(2));
    }
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
      Result result = new ReplyOnce(reply);
      try {
        handler.onMethodCall((MethodCall) message, result);
      } catch (RuntimeException e) {
        // as the embedding does: a handler that throws answers an error carrying the stack trace
        result.error("error", e.getMessage(), e);
      }
    });
  }

  /** Sends one reply envelope at most, as the embedding's reply does. */
  private static final class ReplyOnce implements Result {
    private final BinaryMessenger.BinaryReply reply;
    private boolean done;

    ReplyOnce(BinaryMessenger.BinaryReply reply) {
      this.reply = reply;
    }

    private synchronized void send(Object envelope) {
      if (done) {
        throw new IllegalStateException("Reply already submitted");
      }
      done = true;
      reply.reply(envelope);
    }

    @Override
    public void success(Object result) {
      send(Collections.singletonList(StandardMessageCodec.INSTANCE.encodeMessage(result)));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      send(Arrays.asList(errorCode, errorMessage, StandardMessageCodec.INSTANCE.encodeMessage(errorDetails)));
    }

    @Override
    public void notImplemented() {
      send(null);
    }
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
  }
}
