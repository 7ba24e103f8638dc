/*
 * Carries the five SLS connection settings as mutable fields and builds a new LogProducerConfig
 * from them on each call, which may throw LogProducerException.
 */
package com.example.pd_log.src

import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException

class PDLogProducerConfig(var endpoint: String, var project: String, var logStore: String, var accessKeyId: String, var accessKeySecret: String) {
    @Throws(LogProducerException::class)
    fun logProducerConfig(): LogProducerConfig {
        return LogProducerConfig(this.endpoint, this.project, this.logStore, this.accessKeyId, this.accessKeySecret)
    }
}
