// Stand-in for the GPrinter SDK's USB port (com.gprinter.io): the printer over Android's USB host API.
package com.gprinter.io;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.TimeoutException;

/**
 * A USB printer: the first interface with a bulk OUT endpoint is claimed; commands go out by bulk
 * transfer, and the printer's answers come in through one request kept on its bulk IN endpoint
 * while the port is open.
 */
public class UsbPort {
  private static final int TIMEOUT_MS = 3000;
  private static final int CHUNK = 16384;

  private final Context context;
  private final UsbDevice device;
  private UsbDeviceConnection connection;
  private UsbInterface claimed;
  private UsbEndpoint out;
  private UsbEndpoint in;
  private UsbRequest answers;

  public UsbPort(Context context, UsbDevice device) {
    this.context = context;
    this.device = device;
  }

  /** Opens the device (the app must hold the USB permission) and claims its printer interface. */
  public boolean openPort() {
    for (int i = 0; i < device.getInterfaceCount() && out == null; i++) {
      UsbInterface usbInterface = device.getInterface(i);
      UsbEndpoint bulkOut = null;
      UsbEndpoint bulkIn = null;
      for (int e = 0; e < usbInterface.getEndpointCount(); e++) {
        UsbEndpoint endpoint = usbInterface.getEndpoint(e);
        if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) bulkOut = endpoint;
        else bulkIn = endpoint;
      }
      if (bulkOut != null) {
        claimed = usbInterface;
        out = bulkOut;
        in = bulkIn;
      }
    }
    if (out == null) return false;
    connection = ((UsbManager) context.getSystemService(Context.USB_SERVICE)).openDevice(device);
    if (connection == null) return false;
    if (!connection.claimInterface(claimed, true)) {
      connection.close();
      return false;
    }
    if (in != null) {
      answers = new UsbRequest();
      answers.initialize(connection, in);
    }
    return true;
  }

  public void closePort() {
    if (answers != null) answers.close();
    connection.releaseInterface(claimed);
    connection.close();
  }

  public void writeDataImmediately(Vector<Byte> data) throws IOException {
    byte[] bytes = Bytes.of(data);
    for (int offset = 0; offset < bytes.length; offset += CHUNK) {
      int length = Math.min(CHUNK, bytes.length - offset);
      if (connection.bulkTransfer(out, bytes, offset, length, TIMEOUT_MS) != length) {
        throw new IOException("USB write failed");
      }
    }
  }

  /** Waits for the printer's answer into buffer: the number of bytes, 0 if none came in time. */
  public int readData(byte[] buffer) throws IOException {
    if (answers == null) throw new IOException("the printer has no bulk IN endpoint");
    ByteBuffer answer = ByteBuffer.wrap(buffer);
    if (!answers.queue(answer)) throw new IOException("USB read failed");
    try {
      connection.requestWait(TIMEOUT_MS);
      return answer.position();
    } catch (TimeoutException e) {
      answers.cancel();
      return 0;
    }
  }
}
