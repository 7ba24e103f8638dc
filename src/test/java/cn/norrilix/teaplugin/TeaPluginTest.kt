package cn.norrilix.teaplugin

import android.os.Build
import cn.norrilix.pos.Dart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class TeaPluginTest {
    private lateinit var dart: Dart

    @Before
    fun start() {
        dart = Dart().start()
    }

    private fun call(method: String, args: Any? = null) = dart.call("tea_plugin", method, args)

    private fun format(ms: Long, zone: String, pattern: String = "yyyy-MM-dd HH:mm:ss") =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone(zone) }.format(ms)

    @Test
    fun toLocalTimeFormatsInTheStoreZone() {
        val args = mapOf("timeZone" to "UTC+8", "milliseconds" to 1_700_000_000_000L, "format" to "yyyy-MM-dd HH:mm")
        assertEquals("2023-11-15 06:13", call("toLocalTime", args).value)
    }

    @Test
    fun storeZoneRules() {
        val ms = 1_700_000_000_000L
        fun local(zone: String?) = call("toLocalTime", mapOf("timeZone" to zone, "milliseconds" to ms, "format" to null)).value
        // blank means +0800; a utc/gmt prefix in any case is stripped before GMT is put in front
        assertEquals("2023-11-15 06:13:20", local(null))
        assertEquals("2023-11-15 06:13:20", local(" "))
        assertEquals("2023-11-14 17:13:20", local("gmt-05:00"))
        assertEquals("2023-11-15 03:43:20", local("+0530"))
    }

    @Test
    fun getLocalNowIsNow() {
        val before = System.currentTimeMillis()
        val now = call("getLocalNow", mapOf("timeZone" to "+0800")).value as Long
        assertTrue(now >= before && now <= System.currentTimeMillis())
    }

    @Test
    fun getLocalDayBeginningIsTheLastBusinessDayStart() {
        // at every hour, one of the zones farthest apart has another date than this machine
        for (zone in listOf("+0800", "-1200", "+1400")) for (hour in listOf(0, 5, 23)) {
            val start = call("getLocalDayBeginning", mapOf("timeZone" to zone, "hour" to hour)).value as Long
            val now = System.currentTimeMillis()
            assertEquals(String.format(Locale.US, "%02d:00:00", hour), format(start, "GMT$zone", "HH:mm:ss"))
            assertTrue("$zone start $start now $now", now - start in 0 until 24 * 3600 * 1000L)
        }
        // no hour: the day starts at 05:00
        val start = call("getLocalDayBeginning", mapOf("timeZone" to "+0800")).value as Long
        assertEquals("05:00:00", format(start, "GMT+0800", "HH:mm:ss"))
    }

    @Test
    fun deviceFacts() {
        assertTrue((call("getAndroidIp").value as String).matches(Regex("\\d+\\.\\d+\\.\\d+\\.\\d+")))
        assertEquals(Build.DISPLAY, call("getFirmwareVersion").value)
        assertEquals("Android ${Build.VERSION.RELEASE}", call("getPlatformVersion").value)
        assertEquals(dart.activity.cacheDir.absolutePath, call("getCacheDir").value)
    }

    @Test
    fun moveTaskToBack() {
        assertEquals(true, call("moveTaskToBack").value)
        assertTrue(shadowOf(dart.activity).isTaskMovedToBack)
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        assertEquals("notImplemented", call("noSuchMethod").toString())
    }
}
