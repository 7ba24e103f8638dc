package com.example.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager

/**
 * A USB device found by vendor and product id: opened once the app holds USB permission for it (asked for when
 * missing) and handed on as its file descriptor and device path. The connection stays open for the reader.
 */
class UsbDevPermission(private val context: Context) {
    private val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
    private var device: UsbDevice? = null
    private var connection: UsbDeviceConnection? = null

    /** The device node of the device last opened, e.g. /dev/bus/usb/001/002. */
    var usbDevPath: String = ""
        private set

    /**
     * The open device's file descriptor; -1 when no such device is attached, permission is not held yet (then it
     * is asked for) or the device does not open.
     */
    fun getUsbFileDescriptor(vendorId: Int, productId: Int): Int {
        val found = usbManager.deviceList.values.firstOrNull { it.vendorId == vendorId && it.productId == productId }
            ?: return -1
        if (!usbManager.hasPermission(found)) {
            // explicit, so that it may be mutable: the USB service adds the device and the answer to it
            val intent = Intent(ACTION_USB_PERMISSION).setPackage(context.packageName)
            usbManager.requestPermission(found, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE))
            return -1
        }
        if (found != device || connection == null) {
            connection?.close()
            connection = usbManager.openDevice(found)
            device = found
        }
        val open = connection ?: return -1
        usbDevPath = found.deviceName
        return open.fileDescriptor
    }

    companion object {
        const val ACTION_USB_PERMISSION = "com.example.util.USB_PERMISSION"
    }
}
