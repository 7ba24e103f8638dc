package com.example.pd_balance

import com.norrilix.pd_weigh_plugin.UsbScale
import java.io.File

/**
 * The built-in scale on /dev/ttyS1: a file on this machine that the Posin serial stand-in reads as that port
 * (property posin.port./dev/ttyS1). Each frame the scale sends is appended to it.
 */
class TtyScale {
    private val port = File.createTempFile("ttyS1-", ".scale").apply { deleteOnExit() }

    init {
        System.setProperty(PORT, port.path)
    }

    fun send(frame: ByteArray) = port.appendBytes(frame)

    companion object {
        const val PORT = "posin.port./dev/ttyS1"

        /** The start command's built-in scale: it has sent 02.500 kg. */
        fun startPeer() {
            TtyScale().send(UsbScale.frame("02.500"))
            println("ttyscale: /dev/ttyS1 is ${System.getProperty(PORT)}, sent 02.500 kg")
        }
    }
}
