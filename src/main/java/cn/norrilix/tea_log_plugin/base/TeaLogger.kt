/*
 * Builds an SLS log record from a string map and hands it to the client that each subclass
 * supplies; each subclass also names its own log store. addLog prints failures from getting the
 * client or queuing the record instead of throwing them.
 */
package cn.norrilix.tea_log_plugin.base

import android.content.Context
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerException

/**
 * 日志记录器
 */
abstract class TeaLogger {

    /**
     * Every map entry becomes one content field on a new Log before the client is touched, so an
     * empty map yields a Log with no fields.
     */
    fun addLog(context: Context, content: Map<String, String>) {
        val log = Log()
        for ((key, value) in content) {
            log.putContent(key, value)
        }
        try {
            val client: LogProducerClient = this.getLogClient(context)
            client.addLog(log, 0)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 获取日志接入客户端（全局单例）
     */
    @Throws(LogProducerException::class)
    abstract fun getLogClient(context: Context): LogProducerClient

    /**
     * 获取当前日志记录器日志仓库
     */
    abstract fun getStore(): String?

    companion object{
        // Shared by every subclass when it builds its client config.
        const val PROJECT = "teacore-log-project"
        const val accessId = "YOUR_ACCESS_KEY_ID"
        const val accessKey = "YOUR_ACCESS_KEY_SECRET"
        const val endpoint = "https://cn-hangzhou.log.aliyuncs.com"
    }
}
