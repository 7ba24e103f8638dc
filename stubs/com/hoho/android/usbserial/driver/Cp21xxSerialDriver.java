// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry serves: serial ports of USB
// bridge chips, driven over Android's USB host API.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.io.IOException;

/** Silicon Labs CP210x: vendor requests to the interface enable the UART and set baud rate and line control. */
public class Cp21xxSerialDriver extends SinglePortSerialDriver {
    private static final int VENDOR_REQUEST_TO_INTERFACE = 0x41;
    private static final int IFC_ENABLE = 0x00;
    private static final int SET_LINE_CTL = 0x03;
    private static final int SET_BAUDRATE = 0x1E;

    public Cp21xxSerialDriver(UsbDevice device) {
        super(device);
    }

    @Override
    protected void start() throws IOException {
        control(VENDOR_REQUEST_TO_INTERFACE, IFC_ENABLE, 1, dataInterface.getId(), null);
    }

    @Override
    public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
        control(VENDOR_REQUEST_TO_INTERFACE, SET_BAUDRATE, 0, dataInterface.getId(), littleEndian(baudRate, 4));
        int stopBitsCode = stopBits == STOPBITS_1_5 ? 1 : stopBits == STOPBITS_2 ? 2 : 0;
        control(VENDOR_REQUEST_TO_INTERFACE, SET_LINE_CTL, dataBits << 8 | parity << 4 | stopBitsCode, dataInterface.getId(), null);
    }
}
