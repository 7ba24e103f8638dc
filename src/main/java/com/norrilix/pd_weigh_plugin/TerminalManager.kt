/*
 * Finds a supported USB serial scale, opens it and turns its byte stream into WeighResult objects.
 * findAndConnect filters the attached devices by driver and by a vendorId-productId list from
 * resources, then connect opens port 0 of the first match and starts a SerialInputOutputManager.
 * Incoming chunks are posted to the main looper and added to dataCache one byte at a time.
 * Whenever the tail of the cache forms a frame end, WeighResultFactory parses it and the result
 * goes to callback. disconnect resets the port, the remembered ids and the cache, and runs before
 * every new connection and after read errors.
 */
package com.norrilix.pd_weigh_plugin

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.hoho.android.usbserial.util.SerialInputOutputManager
import java.io.IOException
import java.nio.charset.Charset

class TerminalManager(
    var context: Context,
    var baudRate: Int = 9600,
    var withIoManager: Boolean = true,
    var callback: IScaleMachineCallback?
): SerialInputOutputManager.Listener {
    private val mainHandler: Handler
    private var usbSerialPort: UsbSerialPort? = null
    private var usbIoManager: SerialInputOutputManager? = null
    private val mPermissionIntent: PendingIntent
    private val usbManager: UsbManager
    /**
     * True only between a successful connect and the next disconnect. Together with mVId, mPId and
     * mPort it lets connect skip reopening the same port.
     */
    private var connected = false
    /**
     * Holds the frame being assembled, as signed ints. Only main-thread code touches it, because
     * receive runs from mainHandler posts.
     */
    var dataCache: ArrayList<Int>
    private var mVId: Int? = null
    private var mPId: Int? = null
    private var mPort: Int? = null

    init{
        mPermissionIntent = PendingIntent.getBroadcast(context, 0, Intent("com.usb.printer.USB_PERMISSION"), PendingIntent.FLAG_IMMUTABLE)
        mainHandler = Handler(Looper.getMainLooper())
        usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        dataCache = ArrayList()

    }

    private fun log(str: String) {
        Log.i("rex ", "- native : $str")
    }

    /**
     * This runs on the I/O manager's thread; posting hands the bytes to the main thread so
     * dataCache is not shared across threads.
     */
    override fun onNewData(data: ByteArray?) {
        data?.let { mainHandler.post {
            receive(it)
        } }
    }

    /**
     * The port is torn down before the error is reported, so a later connectWeigh starts from a
     * clean state.
     */
    override fun onRunError(e: Exception?) {
        mainHandler.post {
            log("connection lost: ${e?.message}")
            disconnect()
            e?.let { callback?.onError(e.message ?: "receive error") }
        }
    }

    private fun findWeightDevice(): List<UsbDevice> {
        val deviceList = usbManager.deviceList
        val weightDeviceList = mutableListOf<UsbDevice>()
        // Supported scales, listed as "vendorId-productId"
        val weightDevice = context.resources.getStringArray(R.array.weightDevice)
        deviceList.values.forEach { log("deviceListItem : v(${it.vendorId}) - p(${it.productId})") }
        if (!deviceList.isNullOrEmpty()) {
            usbManager.deviceList.values.forEach { device->
                var driver = UsbSerialProber.getDefaultProber().probeDevice(device)
                if (driver == null) {
                    driver = CustomProber.getCustomProber().probeDevice(device)
                }
                // A device counts only if some driver claims it and its ids, formatted for example
                // as "1234-5678", appear in the resource list.
                if (driver != null && weightDevice.contains("${device.vendorId}-${device.productId}")) {
                    weightDeviceList.add(device)
                }
            }
        }
        return weightDeviceList
    }

    fun findAndConnect(): Boolean {
        val weightDeviceList = findWeightDevice()
        if (weightDeviceList.isNotEmpty()) {
            return connect(weightDeviceList.first(), 0)
        } else log("weightDeviceList is empty")
        return false
    }

    private fun connect(usbDevice: UsbDevice, portNum: Int): Boolean {
        // If already connected to the same device and port, the open port is kept; any other case
        // closes the current one first.
        if (
            connected
            && usbDevice.vendorId == mVId
            && usbDevice.productId == mPId
            && portNum == mPort
        ) {
            log("connection use old data")
            return true
        } else disconnect()
        var driver = UsbSerialProber.getDefaultProber().probeDevice(usbDevice)
        if (driver == null) {
            driver = CustomProber.getCustomProber().probeDevice(usbDevice)
        }
        if (driver == null) {
            log("connection failed: no driver for device")
            return false
        }
        if (driver.ports.size <= portNum) {
            log("connection failed: not enough ports at device")
            return false
        }
        // Permission is requested asynchronously, so this call fails and the caller must connect
        // again once the user has granted it.
        if (!usbManager.hasPermission(driver.device)) {
            usbManager.requestPermission(driver.device, mPermissionIntent)
            log("connection failed: no permission request permission")
            return false
        }
        usbSerialPort = driver.ports[portNum]
        try {
            val connection = usbManager.openDevice(driver.device)
            if (connection == null) {
                log(if (!usbManager.hasPermission(driver.device)) "connection failed: permission denied" else "connection failed: open failed")
                return false
            } else usbSerialPort?.open(connection)

            usbSerialPort?.setParameters(baudRate, UsbSerialPort.DATABITS_8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
            // Without the I/O manager nothing calls onNewData, so no readings are parsed.
            if (withIoManager) {
                usbIoManager = SerialInputOutputManager(usbSerialPort, this)
                usbIoManager!!.start()
            }
            log("connected")
            this.mPId = usbDevice.productId
            this.mVId = usbDevice.vendorId
            this.mPort = portNum
            connected = true
            return true
        } catch (e: Exception) {
            log("connection failed: ${e.message}")
            disconnect()
            return false
        }
    }

    fun disconnect(): Boolean {
        connected = false
        if (usbIoManager != null) {
            // The listener is detached before stopping, so no late chunk reaches receive.
            usbIoManager!!.setListener(null)
            usbIoManager!!.stop()
        }
        usbIoManager = null
        try {
            usbSerialPort?.close()
        } catch (e: IOException) {
        }
        usbSerialPort = null
        mVId = null
        mPId = null
        mPort = null
        // A partial frame is dropped here so it cannot run into data from the next connection.
        dataCache.clear()
        log("disconnect dataCache size ${dataCache.size}")
        return true
    }

    private fun dataCacheCopy(): List<Int> {
        val target = mutableListOf<Int>()
        for (i in 0 until dataCache.size) {
            target.add(dataCache[i])
        }
        return target
    }

    // A complete frame is at least 10 bytes and ends with 0x03 0x04 followed by 0x00 or 0x10
    private fun checkoutCacheDataIntegrity(): Boolean {
        val dataCacheSize = dataCache.size
        if (dataCacheSize >= 10) {
            if ((dataCache[dataCacheSize - 1] == 0 || dataCache[dataCacheSize - 1] == 16)
                && (dataCache[dataCacheSize - 2] == 4 && dataCache[dataCacheSize - 3] == 3)) {
                return true
            }
        }
        return false
    }

    private fun receive(data: ByteArray) {
        log("rex: receive: ${String(data, Charset.forName("UTF-8"))}")
        // The end check runs after each byte. Two frames in one chunk are therefore parsed
        // separately, and a chunk that ends mid-frame waits in dataCache for the next one.
        for (i in data.indices) {
            dataCache.add(byteToInt(data[i]))
            if (checkoutCacheDataIntegrity()) {
                val cmdData = dataCacheCopy()
                log("cmdData $cmdData")
                // A frame of 10 to 15 bytes passes the end check, but the factory returns null for
                // it, so it is dropped when the cache clears.
                val weightResult = WeighResultFactory.create(cmdData)
                weightResult?.let { callback?.onSuccess(it) }
                dataCache.clear()
            }
        }
    }

    private fun byteToInt(n: Byte): Int {
        // Byte is signed, so 0x80 to 0xFF become -128 to -1. Every frame marker the code checks is
        // below 0x80.
        return n.toInt()
    }

    interface IScaleMachineCallback {
        fun onSuccess(data: WeighResult)
        fun onError(msg: String)
    }
}
