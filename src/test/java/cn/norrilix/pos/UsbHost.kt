package cn.norrilix.pos

import android.content.Context
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Robolectric's USB host (set for all tests in robolectric.properties) that also keeps each connection the app
 * opens, by device name, so that a device played by a test can send on it.
 */
@Implements(UsbManager::class)
class UsbHost : ShadowUsbManager() {
    @Implementation
    override fun openDevice(device: UsbDevice): UsbDeviceConnection =
        super.openDevice(device).also { opened[device.deviceName] = it }

    companion object {
        val opened = ConcurrentHashMap<String, UsbDeviceConnection>()

        /**
         * Attaches a device with one interface of the given class and bulk endpoints IN 0x81 and OUT 0x01; its
         * product name is the device name unless given.
         */
        fun attach(name: String, vendorId: Int, productId: Int, permission: Boolean,
                   interfaceClass: Int = UsbConstants.USB_CLASS_VENDOR_SPEC, packetSize: Int = 16,
                   product: String = name): UsbDevice {
            val usbInterface = UsbInterface(0, 0, "serial", interfaceClass, 0, 0)
            usbInterface.setEndpoints(arrayOf(
                UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, packetSize, 0),
                UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, packetSize, 0)))
            val configuration = UsbConfiguration(1, "serial", 0x80, 50)
            configuration.setInterfaces(arrayOf(usbInterface))
            val device = UsbDevice.Builder(name, vendorId, productId, 0, 0, 0, "maker", product, "1.0",
                arrayOf(configuration), "1", false, false, false, false, false)
                .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String) = "1" })
            val usbManager = RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE) as UsbManager
            shadowOf(usbManager).addOrUpdateUsbDevice(device, permission)
            opened.remove(name)
            return device
        }
    }
}
