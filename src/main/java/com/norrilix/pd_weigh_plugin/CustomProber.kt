package com.norrilix.pd_weigh_plugin

import com.hoho.android.usbserial.driver.CdcAcmSerialDriver
import com.hoho.android.usbserial.driver.ProbeTable
import com.hoho.android.usbserial.driver.UsbSerialProber

/**
 * The scales the default prober misses: boards that speak CDC ACM without announcing the communications class,
 * by vendor and product id ("vendorId-productId" in R.array.weightDevice).
 */
object CustomProber {
    private val cdcAcmScales = listOf(
        5824 to 1155,   // Teensy serial (Van Ooijen shared id)
        1003 to 8260,   // Atmel LUFA CDC
        7855 to 4,      // LeafLabs Maple
        3368 to 516,    // ARM mbed
        1155 to 22336,  // STMicroelectronics virtual COM port
        11914 to 5,     // Raspberry Pi RP2040 (MicroPython)
        11914 to 10,    // Raspberry Pi RP2040 (Pico SDK)
        6790 to 21972,  // WCH CH9102
    )

    fun getCustomProber(): UsbSerialProber {
        val table = ProbeTable()
        cdcAcmScales.forEach { (vendorId, productId) -> table.addProduct(vendorId, productId, CdcAcmSerialDriver::class.java) }
        return UsbSerialProber(table)
    }
}
