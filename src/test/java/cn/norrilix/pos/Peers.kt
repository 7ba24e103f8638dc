package cn.norrilix.pos

/**
 * The devices and servers that the start command plays on this machine, named in `-Dpeers=a,b`. Each is started
 * before the app, makes the setting that points the app at it, and prints what reaches it.
 */
object Peers {
    fun start(name: String): Unit = when (name) {
        "ime" -> cn.norrilix.com.pd_input_assist_plugin.InputMethods.startPeer()
        "scanner" -> cn.norrilix.teascannerplugin.WedgeScanner.startPeer()
        else -> error("unknown peer: $name")
    }
}
