/*
 * Singleton mobile-side logger that builds one LogProducerClient on the first getLogClient call
 * and reuses it afterwards. The client is pointed at the shared project and the "tea-mobile-store"
 * store with topic "mobile", and stays cached in mClient for the life of the process.
 */
package cn.norrilix.tea_log_plugin.client

import android.content.Context
import cn.norrilix.tea_log_plugin.base.TeaLogger
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException

/**
 * 移动端日志客户端
 */
object TeaMobileLogger : TeaLogger() {

    private var mClient: LogProducerClient? = null
    private const val LOG_STORE = "tea-mobile-store"

    @Throws(LogProducerException::class)
    override fun getLogClient(context: Context): LogProducerClient {
        // mClient is null only before the first successful build, so the config and client are
        // created just once; later calls go straight to the return.
        mClient ?: let {
            val config = LogProducerConfig(
                context,
                endpoint,
                PROJECT,
                LOG_STORE,
                accessId,
                accessKey
            )
            config.setTopic("mobile")    //Topic 自定义
            // 1024 * 1024 = 1,048,576 bytes per packet.
            config.setPacketLogBytes(1024 * 1024) //日志聚合⼤⼩
            config.setPacketLogCount(1024) //单⾏数据聚合条数
            config.setPacketTimeout(3000) //聚合超时时间
            // 64 * 1024 * 1024 = 67,108,864 bytes of buffer.
            config.setMaxBufferLimit(64 * 1024 * 1024)
            config.setSendThreadCount(1)
            config.setPersistent(0)
            mClient = LogProducerClient(config)
        }
        // The branch above assigns mClient whenever it was null, and a constructor failure throws
        // before reaching here.
        return mClient!!
    }

    override fun getStore(): String = LOG_STORE
}
