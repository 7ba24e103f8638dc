/*
 * Holds one SLS producer client built from a config map sent from Dart, and turns incoming maps
 * into SLS logs. setupClient must run first; until it does, the map form of addLog returns false.
 * Each non-null map entry except flush becomes string content. The flush entry picks the mode
 * passed to the producer.
 */
package com.example.pd_log.src

import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerResult
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Locale

class PDLogClient {
    var logConfig: PDLogProducerConfig? = null
    var logProducerClient: LogProducerClient? = null
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    fun setupClient(configMap: Map<String, Any>) {
        val gson = Gson()
        // The map goes through JSON and back so that Gson can bind its keys to the
        // PDLogProducerConfig fields.
        val configString = gson.toJson(configMap)
        val pdLogProducerConfig = gson.fromJson(configString, PDLogProducerConfig::class.java)
        setupLogConfig(pdLogProducerConfig)
    }

    private fun setupLogConfig(logConfig: PDLogProducerConfig) {
        this.logConfig = logConfig
        logConfig.logProducerConfig()
        // A repeated setup call replaces this client with a new one built from the new config.
        logProducerClient = LogProducerClient(logConfig.logProducerConfig()) { resultCode: Int, reqId: String?, errorMessage: String?, logBytes: Int, compressedBytes: Int ->
            print(resultCode)
        }
    }

    fun addLog(logMap: Map<String, Any?>): Boolean {
        val logProducerClient = logProducerClient ?: return false
        if (logMap.isEmpty()) {
            return true
        }
        val log = Log()
        // A flush value that is not a Boolean throws ClassCastException here.
        val flush = if (logMap["flush"] != null) logMap["flush"]!! as Boolean else false

        val updateMap: MutableMap<String, Any?> = LinkedHashMap()
        updateMap.putAll(logMap)
        updateMap.remove("flush")

        for (key in updateMap.keys) {
            val value = updateMap[key]
            if (value != null && key != "flush") {
                log.putContent(key, value.toString());
            }
        }

        if (log.content.isNotEmpty()) {
            // logTime is multiplied by 1000 to give the formatter milliseconds; timeStr is added
            // only when some content was copied.
            log.putContent("timeStr", dateFormat.format(log.logTime * 1000))
        }
        return addLog(log, flush)
    }

    fun addLog(log: Log, flush: Boolean): Boolean {
        // Returns true only when the producer reports LOG_PRODUCER_OK; calling this overload
        // before setupClient throws at the non-null assertion.
        return logProducerClient!!.addLog(log, if (flush) 1 else 0) == LogProducerResult.LOG_PRODUCER_OK
    }
}
