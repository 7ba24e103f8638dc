/*
 * Holds a separate Gson instance, created lazily under a lock on first access.
 */
package cn.norrilix.tea_printer_plugin.tools

import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode

object GsonUtil {
    val instance: Gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Gson()
    }
}
