// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry serves: serial ports of USB
// bridge chips, driven over Android's USB host API.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.io.IOException;

/**
 * FTDI FT232 family (first port): vendor requests reset the chip and set the baud divisor (of its 3 MHz clock, in
 * eighths) and the data format; every packet from the chip starts with two modem-status bytes, which are dropped.
 */
public class FtdiSerialDriver extends SinglePortSerialDriver {
    private static final int VENDOR_REQUEST_TO_DEVICE = 0x40;
    private static final int RESET = 0;
    private static final int SET_BAUD_RATE = 3;
    private static final int SET_DATA = 4;
    private static final int STATUS_BYTES = 2;
    /** Eighths of the divisor to the chip's code for them. */
    private static final int[] FRACTION_CODES = {0, 3, 2, 4, 1, 5, 6, 7};

    public FtdiSerialDriver(UsbDevice device) {
        super(device);
    }

    @Override
    protected void start() throws IOException {
        control(VENDOR_REQUEST_TO_DEVICE, RESET, 0, 0, null);
    }

    @Override
    public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
        int eighths = (3_000_000 * 8 + baudRate / 2) / baudRate;
        int code = FRACTION_CODES[eighths & 7];
        control(VENDOR_REQUEST_TO_DEVICE, SET_BAUD_RATE, eighths >> 3 | (code & 3) << 14, code >> 2, null);
        int stopBitsCode = stopBits == STOPBITS_1_5 ? 1 : stopBits == STOPBITS_2 ? 2 : 0;
        control(VENDOR_REQUEST_TO_DEVICE, SET_DATA, dataBits | parity << 8 | stopBitsCode << 11, 0, null);
    }

    @Override
    public int read(byte[] dest) throws IOException {
        int length = super.read(dest);
        if (length <= STATUS_BYTES) {
            return 0;
        }
        System.arraycopy(dest, STATUS_BYTES, dest, 0, length - STATUS_BYTES);
        return length - STATUS_BYTES;
    }
}
