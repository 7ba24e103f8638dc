package cn.norrilix.pos

import com.norrilix.adyen.pay.pd_adyen_pay.Terminal

/**
 * The devices and servers that the start command plays on this machine, named in `-Dpeers=a,b`. Each is started
 * before the app, makes the setting that points the app at it, and prints what reaches it.
 */
object Peers {
    fun start(name: String): Unit = when (name) {
        // the payment terminal on 127.0.0.1:8443; setAdyenConfig points the app at it (examples/adyen.calls)
        "adyen" -> Terminal.start { println("adyen <= $it") }.let {}
        else -> error("unknown peer: $name")
    }
}
