/*
 * Collects device and store details, builds one shared client for a remote log store, and sends
 * each message to the Android log and, once the client exists, also as a structured record.
 * setConfig fills the detail fields, initAliLog creates the client lazily under a lock, and addLog
 * reads both. Calls to addLog before the client is built only reach the local log. Detail fields
 * are only overwritten by non-empty values, so each keeps its last non-empty setting.
 */
package com.example.pd_balance

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import java.text.SimpleDateFormat

object AliLog {
    /**
     * Formats the wall-clock time stamped into each record as local date and time to the second;
     * one instance is shared by every addLog call.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    private val ali_log__endpoint = "cn-hangzhou.log.aliyuncs.com"
    private val ali_log__project = "teacore-log-project"
    private val ali_log__logstore = "teacore-log-store"
    private val ali_log__accessId = "YOUR_ACCESS_KEY_ID"
    private val ali_log__accessKey = "YOUR_ACCESS_KEY_SECRET"

    private var storeId = ""
    private var storeName = ""
    private var devicesId = ""
    private var userId = ""
    private var version = ""
    /**
     * An empty argument leaves the earlier value in place, so a later call can update some fields
     * without clearing others; setConfig("12", "", "", "", "") changes only storeId.
     */
    fun setConfig(store_Id: String, store_name: String, devices_Id: String, user_Id: String, version_: String) {
        if (!TextUtils.isEmpty(store_Id)) {
            storeId = store_Id
        }
        if (!TextUtils.isEmpty(store_name)) {
            storeName = store_name
        }
        if (!TextUtils.isEmpty(devices_Id)) {
            devicesId = devices_Id
        }
        if (!TextUtils.isEmpty(user_Id)) {
            userId = user_Id
        }
        if (!TextUtils.isEmpty(version_)) {
            version = version_
        }
    }

    fun initAliLog(context: Context?) {
        if (context == null) return
        getInstance(context)
    }

    @Volatile
    private var aliLogClient: LogProducerClient? = null

    /**
     * Double-checked locking: the volatile field lets the unlocked check skip the lock once a
     * client exists, and the second check inside the lock stops two threads from each building
     * one. If the config throws, the field stays null and the next call tries again.
     */
    private fun getInstance(context: Context): LogProducerClient? {
        if (aliLogClient == null) {
            synchronized(AliLog::class.java) {
                if (aliLogClient == null) {
                    try {
                        val config =
                            LogProducerConfig(
                                context,
                                ali_log__endpoint,
                                ali_log__project,
                                ali_log__logstore,
                                ali_log__accessId,
                                ali_log__accessKey
                            )
                        aliLogClient = LogProducerClient(config)
                    } catch (e: LogProducerException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        return aliLogClient
    }

    fun addLog(topic: String?, content: String?) {
        Log.i(topic ?: "", content ?: "")
        // Without a client the message goes only to the Android log above.
        if (aliLogClient == null) return
        val log = com.aliyun.sls.android.producer.Log()
        try {
            // Detail fields are attached only when set, so records sent before setConfig carry
            // just topic, timestamp and content.
            if (!TextUtils.isEmpty(storeId)) {
                log.putContent("storeId", storeId)
            }
            if (!TextUtils.isEmpty(devicesId)) {
                log.putContent("devicesId", devicesId)
            }
            if (!TextUtils.isEmpty(storeName)) {
                log.putContent("storeName", storeName)
            }
            if (!TextUtils.isEmpty(version)) {
                log.putContent("version", version)
            }
            if (!TextUtils.isEmpty(userId)) {
                log.putContent("userId", userId)
            }
            log.putContent("topic", topic)
            log.putContent("timestamp", sdf.format(System.currentTimeMillis()))
            log.putContent("content", content)
            // Any exception while building or queuing the record is printed and dropped, so addLog
            // does not throw to its caller.
            aliLogClient?.addLog(log)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
