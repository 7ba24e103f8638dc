// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry serves: serial ports of USB
// bridge chips, driven over Android's USB host API.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

/** Finds the driver for a device: from its table, else CDC ACM when the device has a communications interface. */
public class UsbSerialProber {
    private final ProbeTable probeTable;

    public UsbSerialProber(ProbeTable probeTable) {
        this.probeTable = probeTable;
    }

    /** The bridge chips: FTDI, Silicon Labs CP210x, Prolific PL2303 (line settings the CDC way), WCH CH34x. */
    public static UsbSerialProber getDefaultProber() {
        ProbeTable table = new ProbeTable();
        for (int productId : new int[] {0x6001, 0x6010, 0x6011, 0x6014, 0x6015}) {
            table.addProduct(0x0403, productId, FtdiSerialDriver.class);
        }
        for (int productId : new int[] {0xEA60, 0xEA70, 0xEA71}) {
            table.addProduct(0x10C4, productId, Cp21xxSerialDriver.class);
        }
        for (int productId : new int[] {0x2303, 0x23A3, 0x23B3, 0x23C3, 0x23D3, 0x23E3, 0x23F3}) {
            table.addProduct(0x067B, productId, CdcAcmSerialDriver.class);
        }
        table.addProduct(0x1A86, 0x5523, Ch34xSerialDriver.class);
        table.addProduct(0x1A86, 0x7523, Ch34xSerialDriver.class);
        return new UsbSerialProber(table);
    }

    public UsbSerialDriver probeDevice(UsbDevice device) {
        Class<? extends UsbSerialDriver> driverClass = probeTable.findDriver(device.getVendorId(), device.getProductId());
        if (driverClass == null) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_COMM) {
                    driverClass = CdcAcmSerialDriver.class;
                }
            }
        }
        if (driverClass == null) {
            return null;
        }
        try {
            return driverClass.getConstructor(UsbDevice.class).newInstance(device);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("driver " + driverClass.getName() + " cannot be made", e);
        }
    }
}
