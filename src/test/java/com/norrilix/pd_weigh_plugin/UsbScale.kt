package com.norrilix.pd_weigh_plugin

import cn.norrilix.pos.UsbHost
import org.robolectric.Shadows.shadowOf

/**
 * A USB scale (CH340 bridge, 6790-29987) attached through Robolectric's USB host. It sends weight frames on the
 * connection the app opens; its frames are the scale protocol both scale plugins read.
 */
class UsbScale(permission: Boolean = true) {
    init {
        UsbHost.attach(NAME, 6790, 29987, permission)
    }

    /** Sends bytes on the connection the app opened; false while the app is not reading the scale. */
    fun offer(bytes: ByteArray): Boolean {
        val connection = UsbHost.opened[NAME] ?: return false
        return try {
            shadowOf(connection).writeIncomingData(bytes)
            true
        } catch (notReading: IllegalStateException) {
            false
        }
    }

    /** Sends bytes once the app has the scale open and is reading; false if that does not happen within waitMs. */
    fun send(bytes: ByteArray, waitMs: Long = 5000): Boolean {
        val end = System.currentTimeMillis() + waitMs
        while (!offer(bytes)) {
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
        return true
    }

    companion object {
        const val NAME = "/dev/bus/usb/001/002"

        /**
         * A 16-byte frame: 01 02, status ('S' stable, 'U' unstable, 'F' overflow), sign ('-' or ' '), six weight
         * characters ("01.250"), unit, XOR of bytes 2..11, 03 04, and the scale's status byte.
         */
        fun frame(weight: String, status: Char = 'S', sign: Char = ' ', header: Int = 0x0102, end: Int = 0x00): ByteArray {
            val body = "$status$sign$weight" + "kg"
            val check = body.toByteArray().fold(0) { xor, byte -> xor xor byte.toInt() }
            return byteArrayOf((header shr 8).toByte(), header.toByte()) + body.toByteArray() +
                byteArrayOf(check.toByte(), 3, 4, end.toByte())
        }

        /**
         * The start command's scale: sends the stable readings of -Dusbscale.weights (else 01.250) in turn, a second
         * apart, once the app reads it, and no more. Its thread stays, as the write end of the USB pipe must.
         */
        fun startPeer() {
            val scale = UsbScale()
            val weights = (System.getProperty("usbscale.weights") ?: "01.250").split(',')
            println("usbscale: attached 6790-29987 at $NAME, sends ${weights.joinToString(", ")} kg when read")
            Thread {
                for (weight in weights) {
                    while (!scale.offer(frame(weight))) Thread.sleep(10)
                    Thread.sleep(1000)
                }
                Thread.sleep(Long.MAX_VALUE)
            }.apply { isDaemon = true }.start()
        }
    }
}
