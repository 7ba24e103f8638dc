/*
 * Answers calls on the Flutter method channel "tea_plugin" by dispatching on names from Methods,
 * replying with device facts, the cache directory, a task move or time-zone conversions. Engine
 * attach creates the channel and a cached thread pool, and activity attach supplies the Activity
 * that several branches and the main-thread reply need. The time helpers all resolve their zone
 * through getStoreTimeZone. The IP lookup runs on the pool and replies on the main thread.
 */
package cn.norrilix.teaplugin.tea_plugin

import android.app.Activity
import android.os.Build
import android.util.Log

import androidx.annotation.NonNull

import cn.norrilix.teaplugin.utils.NetUtils

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry.Registrar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TeaPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    /**
     * Set in onAttachedToActivity or registerWith; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    /**
     * Created on engine attach or in registerWith, shut down on engine detach.
     */
    private lateinit var newCachedThreadPool: ExecutorService


    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.getBinaryMessenger(), "tea_plugin")
        channel.setMethodCallHandler(this)
        newCachedThreadPool = Executors.newCachedThreadPool()
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        when (call.method) {
            Methods.GET_ANDROID_IP -> {
                // The lookup runs on a pool thread, so its reply goes back to the main thread
                // through sendBackOnUiThread.
                newCachedThreadPool.execute {
                    val ip = NetUtils.getIPAddress();
                    Log.i("tea_plugin", "android ipv4:$ip")
                    sendBackOnUiThread(result, ip);

                }
            }
            Methods.GET_CACHE_DIR -> {
                result.success(activity.cacheDir.absolutePath)
            }
            Methods.MOVE_TASK_TO_BACK -> {
                // The Boolean from moveTaskToBack is not checked; the reply is true either way.
                activity.moveTaskToBack(false);
                result.success(true)
            }
            Methods.toLocalTime -> {
                // Expects a map with timeZone, milliseconds and an optional format; a missing or
                // empty format falls back to the full date-time pattern.
                val args = call.arguments as Map<String, Any?>
                val timeZone = args["timeZone"] as String?
                val milliseconds = args["milliseconds"] as Long
                val format = args["format"] as String?
                result.success(toLocalTime(timeZone, milliseconds, if (format.isNullOrEmpty()) "yyyy-MM-dd HH:mm:ss" else format))
            }
            Methods.getLocalNow -> {
                val args = call.arguments as Map<String, Any?>
                val timeZone = args["timeZone"] as String?
                Log.i("tea_plugin", "timeZone ${timeZone}")
                Log.i("tea_plugin", "timeZone ${timeZone}    ${getLocalNow(timeZone)}")
                result.success(getLocalNow(timeZone))
            }
            Methods.GET_FIRMWARE_VERSION -> {
                result.success(Build.DISPLAY)
            }
            Methods.getLocalDayBeginning -> {
                val args = call.arguments as Map<String, Any?>
                val timeZone = args["timeZone"] as String?
                val hour = args["hour"] as Int?
                Log.i("tea_plugin", "timeZone ${timeZone}  hour ${hour}  ${getLocalDayBeginning(timeZone, hour ?: 5)}")
                // A missing hour defaults to 5.
                result.success(getLocalDayBeginning(timeZone, hour ?: 5))
            }
            Methods.GET_PLATFORM_VERSION -> {
                result.success("Android ${Build.VERSION.RELEASE}")
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * Builds a Calendar for now in the resolved zone and returns its timeInMillis, an epoch-based
     * millisecond count.
     */
    fun getLocalNow(timeZone: String?): Long {
        val calendar = Calendar.getInstance();
        calendar.timeZone = getStoreTimeZone(timeZone);
        return calendar.timeInMillis
    }

    /**
     * Gives the latest start of day at the given hour in the zone. With hour 5 in +0800: at 03:20
     * local, "03" is below "05", so today's 05:00 minus one day is returned; at 07:00, today's
     * 05:00 is returned.
     */
    fun getLocalDayBeginning(timeZone: String?, hour: Int = 5): Long {
        val calendar = Calendar.getInstance(getStoreTimeZone(timeZone));
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MILLISECOND, 0)
        var before = 0L
        // 当前时间还未到当天的起始小时，则起点属于前一天
        if (("" + toLocalTime(timeZone, System.currentTimeMillis(), "HH")) < String.format(Locale.US, "%02d", hour)) {
            before = 24 * 60 * 60 * 1000L;
        }
        return calendar.timeInMillis - before
    }

    /**
     * Formats with Locale.US in the resolved zone, so 0 with "+0800" and the default pattern gives
     * "1970-01-01 08:00:00".
     */
    fun toLocalTime(timeZone: String?, milliseconds: Long, format: String = "yyyy-MM-dd HH:mm:ss"): String {
        val simpleDateFormat = SimpleDateFormat(format, Locale.US);
        simpleDateFormat.timeZone = getStoreTimeZone(timeZone);
        return simpleDateFormat.format(Date(milliseconds))
    }

    /**
     * Null or blank becomes "+0800", a leading "utc" or "gmt" in any case is cut off, then "GMT"
     * is prefixed, so "UTC+8" becomes "GMT+8". An id that does not parse, such as a region name,
     * yields GMT, as TimeZone.getTimeZone does for unknown ids.
     */
    private fun getStoreTimeZone(timeZone: String?): TimeZone {
        var storeTimeZoneDirtyData = timeZone ?: ""
        if (storeTimeZoneDirtyData.isBlank()) {
            //默认东8
            storeTimeZoneDirtyData = "+0800"
        }
        if (storeTimeZoneDirtyData.lowercase().startsWith("utc") || storeTimeZoneDirtyData.lowercase().startsWith("gmt")) {
            storeTimeZoneDirtyData = storeTimeZoneDirtyData.substring(3)
        }
        storeTimeZoneDirtyData = "GMT${storeTimeZoneDirtyData}"

        return TimeZone.getTimeZone(storeTimeZoneDirtyData)
    }

    //抽出主线程调用方法
    private fun sendBackOnUiThread(result: MethodChannel.Result, json: Any?) {
        Log.d("sendBackOnUiThread", "jsonCallBack jsonStr：$json")
        activity.runOnUiThread {
            result.success(json)
        }
    }

    /**
     * shutdown lets a lookup already submitted finish, but execute after it throws
     * RejectedExecutionException.
     */
    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        newCachedThreadPool.shutdown()
    }

    // Registration through the legacy Registrar API.
    companion object {
        /**
         * Legacy path: the plugin gets its own pool and the registrar's activity when there is
         * one; without it the activity-based calls fail.
         */
        @JvmStatic
        fun registerWith(registrar: Registrar) {
            val channel = MethodChannel(registrar.messenger(), "tea_plugin")
            val plugin = TeaPlugin()
            plugin.newCachedThreadPool = Executors.newCachedThreadPool()
            registrar.activity()?.let { plugin.activity = it }
            channel.setMethodCallHandler(plugin)
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.activity = binding.activity;
    }

    /**
     * These callbacks leave the stored activity unchanged.
     */
    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {}

    override fun onDetachedFromActivity() {}
}
