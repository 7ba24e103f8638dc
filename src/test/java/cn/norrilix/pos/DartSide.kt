package cn.norrilix.pos

import android.provider.Settings
import cn.norrilix.com.pd_input_assist_plugin.InputMethodPicker
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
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
        ShadowSettings.setCanDrawOverlays(System.getProperty("overlay") != "denied")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(System.getProperty("installs") == "allowed")
        (System.getProperty("peers") ?: "").split(',').filter { it.isNotBlank() }.forEach { Peers.start(it.trim()) }
        val dart = Dart()
        dart.printer = { println(it) }
        dart.start()
        printShown()
        for (line in calls.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val parts = line.split(Regex("\\s+"), 3)
            if (parts[0] == "wait") {
                dart.idleUntil(parts[1].toLong()) { false }
                printShown()
                continue
            }
            val args = if (parts.size > 2) Dart.fromJson(JSONTokener(parts[2]).nextValue()) else null
            // the vice channel is the customer display's: its calls come from the engine that is not the main one
            val executor = if (parts[0] != "pos_vice_screen_plugin_vice") dart.engine.dartExecutor
                else dart.messages.map { it.executor }.first { it !== dart.engine.dartExecutor }
            println("${parts[0]} ${parts[1]} -> ${dart.call(parts[0], parts[1], args, waitMs, executor)}")
            printShown()
        }
        dart.idleUntil(500) { false }
        printShown()
    }

    private var toasts = 0
    private var pickers = 0

    /** Prints the screens the app has started, the input method pickers and the toasts it has shown since last time. */
    private fun printShown() {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        generateSequence { application.nextStartedActivity }.forEach { println("started ${it.action} ${it.data} ${it.type}") }
        repeat(InputMethodPicker.shown - pickers) { println("started input method picker") }
        pickers = InputMethodPicker.shown
        application.shownToasts.drop(toasts).forEach { println("toast ${ReflectionHelpers.getField<String>(Shadow.extract(it), "text")}") }
        toasts = application.shownToasts.size
    }
}
