/*
 * Turns a log record into an Aliyun SLS Log: it serializes the record with Gson and copies each
 * string-valued field in as content.
 */
package com.example.pd_log.src

import com.aliyun.sls.android.producer.Log
import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

data class PDLog(
    val content: String,
    val topic: String,
    val storeId: String,
    val storeName: String,
    val version: String,
    val imei: String,
    val flush: Boolean
) {
    fun aliyunLog(): Log {
        val log = Log()
        val jsonString = Gson().toJson(this)
        try {
            val jsonObject = JSONObject(jsonString)
            for (key in jsonObject.keys()) {
                val value = jsonObject.get(key)
                val text = value as? String
                // Only String values are copied, and flush is excluded by name as well, so content
                // holds the six text fields.
                if (text != null && key != "flush") {
                    log.putContent(key, text)
                }
            }
        } catch (e: JSONException) {
            // A parse failure is only printed, and the Log built so far is still returned.
            e.printStackTrace()
        }
        return log
    }
}
