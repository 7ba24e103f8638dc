// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry serves: serial ports of USB
// bridge chips, driven over Android's USB host API.
package com.hoho.android.usbserial.driver;

import java.io.IOException;

/** One serial port of a USB device: opened on a connection from UsbManager.openDevice, then read packet by packet. */
public interface UsbSerialPort {
    int DATABITS_8 = 8;
    int STOPBITS_1 = 1;
    int STOPBITS_1_5 = 3;
    int STOPBITS_2 = 2;
    int PARITY_NONE = 0;

    void open(android.hardware.usb.UsbDeviceConnection connection) throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Waits for the next packet from the device and puts its bytes at the start of dest; returns their count. */
    int read(byte[] dest) throws IOException;

    void close() throws IOException;
}
