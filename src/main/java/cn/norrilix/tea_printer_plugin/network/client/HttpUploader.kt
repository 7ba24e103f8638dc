/*
 * Singleton uploader that plugs its own OkHttp client into the base default Retrofit and exposes a
 * lazily created FileService. Reading FILE_SERVICE calls createService, which builds
 * defaultRetrofit, which reads httpClient and so builds uploaderHttpClient; each lazy is
 * synchronized, so concurrent first reads build each object once.
 */
package cn.norrilix.tea_printer_plugin.network.client

import cn.norrilix.tea_printer_plugin.network.FileService
import cn.norrilix.tea_printer_plugin.network.config.RetrofitConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 *
 * @describe Http上传class
 *
 */
object HttpUploader : HttpBase() {
    override val retrofit: Retrofit
        get() = defaultRetrofit
    override val httpClient: OkHttpClient
        get() = uploaderHttpClient
    val FILE_SERVICE: FileService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createService(FileService::class.java)
    }

    /**
     * Same RetrofitConfig timeouts as defaultOkHttpClient, but a separate client instance.
     */
    private val uploaderHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient.Builder().apply {
            connectTimeout(
                RetrofitConfig.CONNECT_TIME_OUT,
                TimeUnit.SECONDS
            ) // 连接超时
            readTimeout(RetrofitConfig.READ_TIME_OUT, TimeUnit.SECONDS) // 读取超时
            writeTimeout(RetrofitConfig.WRITE_TIME_OUT, TimeUnit.SECONDS) // 写入超时
        }.build()
    }

}
