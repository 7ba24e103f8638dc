// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry serves: serial ports of USB
// bridge chips, driven over Android's USB host API.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.io.IOException;

/**
 * WCH CH340/CH341: vendor requests start the serial engine and write its baud (prescaler and divisor) and line
 * control registers.
 */
public class Ch34xSerialDriver extends SinglePortSerialDriver {
    private static final int VENDOR_REQUEST_TO_DEVICE = 0x40;
    private static final int SERIAL_INIT = 0xA1;
    private static final int WRITE_REGISTERS = 0x9A;
    private static final int BAUD_REGISTERS = 0x1312;
    private static final int LINE_CONTROL_REGISTERS = 0x2518;
    private static final int RECEIVE_AND_TRANSMIT = 0xC0;
    private static final int[] PARITY_BITS = {0x00, 0x08, 0x18, 0x28, 0x38};

    public Ch34xSerialDriver(UsbDevice device) {
        super(device);
    }

    @Override
    protected void start() throws IOException {
        control(VENDOR_REQUEST_TO_DEVICE, SERIAL_INIT, 0, 0, null);
    }

    @Override
    public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
        int factor = 1532620800 / baudRate;
        int prescaler = 3;
        while (factor > 0xFFF0 && prescaler > 0) {
            factor >>= 3;
            prescaler--;
        }
        factor = 0x10000 - factor;
        control(VENDOR_REQUEST_TO_DEVICE, WRITE_REGISTERS, BAUD_REGISTERS, factor & 0xFF00 | prescaler, null);
        int lineControl = RECEIVE_AND_TRANSMIT | (dataBits - 5) | PARITY_BITS[parity] | (stopBits == STOPBITS_2 ? 0x04 : 0);
        control(VENDOR_REQUEST_TO_DEVICE, WRITE_REGISTERS, LINE_CONTROL_REGISTERS, lineControl, null);
    }
}
