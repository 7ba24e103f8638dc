/*
 * Holds the HTTP connect, read and write timeouts, which HttpBase applies in seconds.
 */
package cn.norrilix.tea_printer_plugin.network.config

/**
 *
 * @describe Retrofit相关配置
 *
 */
class RetrofitConfig {
    companion object {
        const val CONNECT_TIME_OUT = 3L
        const val READ_TIME_OUT = 60L
        const val WRITE_TIME_OUT = 15L
    }
}
