/*
 * Holds one Gson instance, created lazily on first access and then reused.
 */
package cn.norrilix.tea_printer_plugin.tools

import com.google.gson.Gson

object GsonHolder {
    val gson: Gson by lazy { Gson() }
}
