package cn.norrilix.pos

import android.provider.Settings
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowSettings
import java.io.File

/**
 * The start command: runs the app under Robolectric and plays its Dart side from a calls file, one call a line:
 * `<channel> <method> <JSON arguments or nothing>`, or `wait <ms>`, which lets the app run that long (for what it sends on
 * its own, e.g. a device's readings). Left out of the normal test run; run it as
 * `mvn -q test -Dtest=DartSide -Dcalls=examples/tea_plugin.calls` (add `-Ddisplays=2` for a second display,
 * `-Dpeers=...` for the local devices and servers of [Peers]).
 */
@RunWith(RobolectricTestRunner::class)
class DartSide {
    @Test
    fun run() {
        val calls = File(System.getProperty("calls") ?: error("give -Dcalls=<file>"))
        val waitMs = (System.getProperty("wait") ?: "5000").toLong()
        repeat((System.getProperty("displays") ?: "1").toInt() - 1) { ShadowDisplayManager.addDisplay("w480dp-h800dp") }
        ShadowSettings.setCanDrawOverlays(true)
        (System.getProperty("peers") ?: "").split(',').filter { it.isNotBlank() }.forEach { Peers.start(it.trim()) }
        val dart = Dart()
        dart.printer = { println(it) }
        dart.start()
        for (line in calls.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val parts = line.split(Regex("\\s+"), 3)
            if (parts[0] == "wait") {
                dart.idleUntil(parts[1].toLong()) { false }
                continue
            }
            val args = if (parts.size > 2) Dart.fromJson(JSONTokener(parts[2]).nextValue()) else null
            println("${parts[0]} ${parts[1]} -> ${dart.call(parts[0], parts[1], args, waitMs)}")
        }
        dart.idleUntil(500) { false }
    }
}
