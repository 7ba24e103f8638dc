// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry serves: serial ports of USB
// bridge chips, driven over Android's USB host API.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import java.io.IOException;

/**
 * USB CDC ACM (the USB class for serial ports): the line is set on the communications interface with the class
 * requests SET_LINE_CODING and SET_CONTROL_LINE_STATE, the bytes come from the data interface. A device that shows
 * a single interface (such as a PL2303) takes both on that one.
 */
public class CdcAcmSerialDriver extends SinglePortSerialDriver {
    private static final int CLASS_REQUEST_TO_INTERFACE = 0x21;
    private static final int SET_LINE_CODING = 0x20;
    private static final int SET_CONTROL_LINE_STATE = 0x22;
    private static final int DTR_AND_RTS = 0x03;

    private UsbInterface controlInterface;

    public CdcAcmSerialDriver(UsbDevice device) {
        super(device);
    }

    @Override
    protected void claimInterfaces() throws IOException {
        controlInterface = null;
        dataInterface = null;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && controlInterface == null) {
                controlInterface = usbInterface;
            } else if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA && dataInterface == null) {
                dataInterface = usbInterface;
            }
        }
        if (controlInterface == null || dataInterface == null) {
            controlInterface = device.getInterface(0);
            dataInterface = controlInterface;
        } else {
            claim(controlInterface);
        }
        claim(dataInterface);
    }

    @Override
    protected void start() throws IOException {
        control(CLASS_REQUEST_TO_INTERFACE, SET_CONTROL_LINE_STATE, DTR_AND_RTS, controlInterface.getId(), null);
    }

    @Override
    public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
        byte stopBitsCode = (byte) (stopBits == STOPBITS_1_5 ? 1 : stopBits == STOPBITS_2 ? 2 : 0);
        byte[] baud = littleEndian(baudRate, 4);
        byte[] lineCoding = {baud[0], baud[1], baud[2], baud[3], stopBitsCode, (byte) parity, (byte) dataBits};
        control(CLASS_REQUEST_TO_INTERFACE, SET_LINE_CODING, 0, controlInterface.getId(), lineCoding);
    }
}
