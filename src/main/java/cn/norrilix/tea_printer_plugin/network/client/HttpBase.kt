/*
 * Provides a base for Retrofit-backed HTTP clients: subclasses supply httpClient and retrofit, and
 * createService builds API proxies from whatever retrofit returns. defaultRetrofit is built lazily
 * once, with Gson conversion and RxJava2 call adapters. defaultOkHttpClient applies the
 * RetrofitConfig timeouts in seconds.
 */
package cn.norrilix.tea_printer_plugin.network.client

import cn.norrilix.tea_printer_plugin.network.config.RetrofitConfig
import cn.norrilix.tea_printer_plugin.tools.GsonUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 *
 * @describe 网络请求基类
 *
 */
abstract class HttpBase {
    abstract val httpClient: OkHttpClient
    abstract val retrofit: Retrofit
    protected fun <T> createService(clazz: Class<T>): T = retrofit.create(clazz)

    /**
     * Reads httpClient inside the lazy block, so a subclass returning defaultRetrofit gets its own
     * client rather than defaultOkHttpClient, and that client must be ready on first read.
     */
    protected val defaultRetrofit: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl("https://api.example")//必须有base url
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.instance))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()
    }

    protected val defaultOkHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient.Builder().apply {
            connectTimeout(RetrofitConfig.CONNECT_TIME_OUT, TimeUnit.SECONDS) // 连接超时
            readTimeout(RetrofitConfig.READ_TIME_OUT, TimeUnit.SECONDS) // 读取超时
            writeTimeout(RetrofitConfig.WRITE_TIME_OUT, TimeUnit.SECONDS) // 写入超时
        }.build()
    }

}
