// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.embedding.engine.dart;

import io.flutter.Log;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An engine's link to Dart and the messenger of its channels. The app's Dart program is not in this repository:
 * whoever plays it (the start command, a test) sets itself with {@link #setDartSide}, receives what the app sends
 * towards Dart, and makes Dart's calls with {@link #handleMessageFromDart}. With no Dart side, sends get a null
 * reply, as on an engine whose Dart code has no handler for the channel.
 */
public class DartExecutor implements BinaryMessenger {
  /** The Dart program of every engine of the app. */
  public interface DartSide {
    void onMessage(DartExecutor executor, String channel, Object message, BinaryReply reply);
  }

  private static volatile DartSide dartSide;
  private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();

  public static void setDartSide(DartSide side) {
    dartSide = side;
  }

  /** Starts the engine's Dart program; the one Dart side set above plays every engine's program. */
  public void executeDartEntrypoint(DartEntrypoint entrypoint) {}

  @Override
  public void send(String channel, Object message, BinaryReply callback) {
    DartSide side = dartSide;
    if (side != null) {
      side.onMessage(this, channel, message, callback);
    } else if (callback != null) {
      callback.reply(null);
    }
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  /**
   * A message from Dart: goes to the app's handler on that channel; with none, the reply is null. As the engine
   * does, an exception the handler lets out is logged and answered with a null (empty) reply.
   */
  public void handleMessageFromDart(String channel, Object message, BinaryReply reply) {
    BinaryMessageHandler handler = handlers.get(channel);
    if (handler == null) {
      reply.reply(null);
    } else {
      try {
        handler.onMessage(message, reply);
      } catch (Exception e) {
        Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
        reply.reply(null);
      }
    }
  }

  /** Which Dart function an engine runs. */
  public static class DartEntrypoint {
    /** The program's main function. */
    public static DartEntrypoint createDefault() {
      return new DartEntrypoint();
    }
  }
}
