// Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry serves: serial ports of USB
// bridge chips, driven over Android's USB host API.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A device with one serial port (port 0): the bytes come from the bulk IN endpoint of its data interface, one USB
 * request per packet; each chip sets its line with its own control transfers.
 */
public abstract class SinglePortSerialDriver implements UsbSerialDriver, UsbSerialPort {
    protected static final int TIMEOUT_MS = 5000;

    protected final UsbDevice device;
    protected UsbDeviceConnection connection;
    protected UsbInterface dataInterface;
    private final List<UsbInterface> claimed = new ArrayList<>();
    private UsbEndpoint readEndpoint;
    private UsbRequest readRequest;

    protected SinglePortSerialDriver(UsbDevice device) {
        this.device = device;
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(this);
    }

    @Override
    public void open(UsbDeviceConnection connection) throws IOException {
        if (this.connection != null) {
            throw new IOException("already open");
        }
        this.connection = connection;
        try {
            claimInterfaces();
            for (int i = 0; i < dataInterface.getEndpointCount(); i++) {
                UsbEndpoint endpoint = dataInterface.getEndpoint(i);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    readEndpoint = endpoint;
                }
            }
            if (readEndpoint == null) {
                throw new IOException("no bulk IN endpoint on interface " + dataInterface.getId());
            }
            readRequest = new UsbRequest();
            if (!readRequest.initialize(connection, readEndpoint)) {
                throw new IOException("cannot read from endpoint " + readEndpoint.getAddress());
            }
            start();
        } catch (IOException | RuntimeException e) {
            close();
            throw e;
        }
    }

    /** Claims the interfaces the chip needs and sets dataInterface; by default interface 0 serves both. */
    protected void claimInterfaces() throws IOException {
        dataInterface = device.getInterface(0);
        claim(dataInterface);
    }

    protected void claim(UsbInterface usbInterface) throws IOException {
        if (!connection.claimInterface(usbInterface, true)) {
            throw new IOException("cannot claim interface " + usbInterface.getId());
        }
        claimed.add(usbInterface);
    }

    /** What the chip needs once its interfaces are claimed. */
    protected void start() throws IOException {
    }

    protected void control(int requestType, int request, int value, int index, byte[] data) throws IOException {
        int length = data == null ? 0 : data.length;
        int sent = connection.controlTransfer(requestType, request, value, index, data, length, TIMEOUT_MS);
        if (sent != length) {
            throw new IOException("control request " + request + " failed: " + sent);
        }
    }

    @Override
    public int read(byte[] dest) throws IOException {
        if (readRequest == null) {
            throw new IOException("not open");
        }
        ByteBuffer buffer = ByteBuffer.wrap(dest, 0, Math.min(dest.length, readEndpoint.getMaxPacketSize()));
        if (!readRequest.queue(buffer) || connection.requestWait() != readRequest) {
            throw new IOException("connection closed");
        }
        return buffer.position();
    }

    @Override
    public void close() throws IOException {
        if (connection == null) {
            throw new IOException("already closed");
        }
        if (readRequest != null) {
            readRequest.close();
            readRequest = null;
        }
        for (UsbInterface usbInterface : claimed) {
            connection.releaseInterface(usbInterface);
        }
        claimed.clear();
        connection.close();
        connection = null;
        readEndpoint = null;
    }

    /** Little-endian bytes of a value, as the line-setting requests carry it. */
    protected static byte[] littleEndian(int value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }
}
