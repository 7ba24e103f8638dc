package cn.norrilix.pos

import android.os.Looper
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays the app's Dart side under Robolectric: starts MainActivity as Android would, makes Dart's calls on the
 * engine's channels and keeps every message the app sends towards Dart (of any engine).
 */
class Dart : DartExecutor.DartSide {
    class Message(val executor: DartExecutor, val channel: String, val message: Any?) {
        override fun toString() = "$channel <= ${format(message)}"
    }

    val messages = CopyOnWriteArrayList<Message>()
    var printer: ((Message) -> Unit)? = null
    lateinit var activity: MainActivity

    val engine: FlutterEngine
        get() = FlutterActivity::class.java.getDeclaredMethod("getFlutterEngine")
            .apply { isAccessible = true }.invoke(activity) as FlutterEngine

    fun start(): Dart {
        DartExecutor.setDartSide(this)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return this
    }

    override fun onMessage(executor: DartExecutor, channel: String, message: Any?, reply: BinaryMessenger.BinaryReply?) {
        val m = Message(executor, channel, message)
        messages.add(m)
        printer?.invoke(m)
        reply?.reply(null)
    }

    /** What the app sent on a channel, in order. */
    fun sent(channel: String): List<Any?> = messages.filter { it.channel == channel }.map { it.message }

    /** A method call from Dart; waits, idling the main looper, until it is answered or waitMs passes. */
    fun call(channel: String, method: String, args: Any? = null, waitMs: Long = 5000,
             executor: DartExecutor = engine.dartExecutor): Reply {
        val reply = Reply()
        executor.handleMessageFromDart(channel, MethodCall(method, args)) { reply.envelope = it; reply.done = true }
        idleUntil(waitMs) { reply.done }
        return reply
    }

    /**
     * Idles the main looper, giving other threads time, until the condition holds or waitMs passes. The looper's
     * clock keeps up with real time, so timers on it (CountDownTimer, postDelayed) come due as on a device.
     */
    fun idleUntil(waitMs: Long, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + waitMs
        var last = System.currentTimeMillis()
        while (true) {
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            if (condition()) return true
            if (now > end) return false
            Thread.sleep(10)
        }
    }

    class Reply {
        @Volatile var done = false
        @Volatile var envelope: Any? = null

        /** The successful result; fails when the reply is anything else. */
        val value: Any?
            get() {
                val list = envelope as? List<*>
                check(done && list?.size == 1) { "not a success: $this" }
                return list!![0]
            }

        override fun toString(): String {
            val list = envelope as? List<*>
            return when {
                !done -> "no reply"
                list == null -> "notImplemented"
                list.size == 1 -> "success ${format(list[0])}"
                else -> "error ${list[0]} ${list[1]}"
            }
        }
    }

    companion object {
        /** A value as JSON text; a method call as its name and arguments. */
        fun format(value: Any?): String = when (value) {
            is MethodCall -> value.method + if (value.arguments == null) "" else " " + format(value.arguments)
            is String -> JSONObject.quote(value).replace("\\/", "/")
            null -> "null"
            else -> (JSONObject.wrap(value)?.toString() ?: value.toString()).replace("\\/", "/")
        }

        /** JSON as the standard codec delivers it: objects as HashMap, arrays as ArrayList, numbers as they fit. */
        fun fromJson(value: Any?): Any? = when (value) {
            is JSONObject -> HashMap<String, Any?>().also { map -> value.keys().forEach { map[it] = fromJson(value.get(it)) } }
            is JSONArray -> ArrayList<Any?>().also { list -> for (i in 0 until value.length()) list.add(fromJson(value.get(i))) }
            JSONObject.NULL -> null
            else -> value
        }
    }
}
