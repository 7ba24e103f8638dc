package cn.norrilix.pos

import cn.norrilix.tea_log_plugin.SlsServer

/**
 * The devices and servers that the start command plays on this machine, named in `-Dpeers=a,b`. Each is started
 * before the app, makes the setting that points the app at it, and prints what reaches it.
 */
object Peers {
    fun start(name: String): Unit = when (name) {
        "sls" -> SlsServer(print = true).start().let { println("sls: log service at ${System.getProperty("aliyun.sls.endpoint")}") }
        else -> error("unknown peer: $name")
    }
}
