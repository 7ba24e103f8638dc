/*
 * Picks a logger from the prefix before the first '@' in the app string. For example, 'Mobile@x'
 * gives TeaMobileLogger and 'Maker@x' gives TeaMakerLogger. Any other prefix, a null value, or a
 * string without '@' falls back to TeaStoreLogger.
 */
package cn.norrilix.tea_log_plugin

import android.util.Log

import cn.norrilix.tea_log_plugin.base.TeaLogger
import cn.norrilix.tea_log_plugin.client.TeaMakerLogger
import cn.norrilix.tea_log_plugin.client.TeaMobileLogger
import cn.norrilix.tea_log_plugin.client.TeaStoreLogger

object LoggerFactory {
    fun get(appInfo: String?): TeaLogger {
        val clientName = if(appInfo?.contains("@") == true) appInfo.substring(0, appInfo.indexOf("@")) else "Machine"
        Log.d("teaLog", "appName=$clientName")
        return if(clientName == "Mobile") TeaMobileLogger else if(clientName == "Maker") TeaMakerLogger else TeaStoreLogger
    }
}
