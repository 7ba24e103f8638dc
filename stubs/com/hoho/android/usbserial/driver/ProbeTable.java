// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry serves: serial ports of USB
// bridge chips, driven over Android's USB host API.
package com.hoho.android.usbserial.driver;

import java.util.HashMap;
import java.util.Map;

/** Which driver serves a device, by vendor and product id. */
public class ProbeTable {
    private final Map<String, Class<? extends UsbSerialDriver>> drivers = new HashMap<>();

    public ProbeTable addProduct(int vendorId, int productId, Class<? extends UsbSerialDriver> driverClass) {
        drivers.put(vendorId + "-" + productId, driverClass);
        return this;
    }

    public Class<? extends UsbSerialDriver> findDriver(int vendorId, int productId) {
        return drivers.get(vendorId + "-" + productId);
    }
}
