// Stand-in for the GPrinter SDK's USB port (com.gprinter.io): the printer over Android's USB host API.
package com.gprinter.io;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import java.io.IOException;
import java.util.Vector;
import standin.PrinterLink;

/**
 * A USB printer: its printer interface is claimed; commands go out by bulk transfer, and the printer's answers come in
 * through a request kept on its bulk IN endpoint while the port is open (standin.PrinterLink).
 */
public class UsbPort {
  private static final int TIMEOUT_MS = 3000;

  private final Context context;
  private final UsbDevice device;
  private PrinterLink link;

  public UsbPort(Context context, UsbDevice device) {
    this.context = context;
    this.device = device;
  }

  /** Opens the device (the app must hold the USB permission) and claims its printer interface. */
  public boolean openPort() {
    try {
      link = PrinterLink.usb(context, device);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public void closePort() {
    link.close();
  }

  public void writeDataImmediately(Vector<Byte> data) throws IOException {
    link.write(Bytes.of(data));
  }

  /** Waits for the printer's answer into buffer: the number of bytes, 0 if none came in time. */
  public int readData(byte[] buffer) throws IOException {
    byte[] answer = link.read(buffer.length, TIMEOUT_MS);
    System.arraycopy(answer, 0, buffer, 0, answer.length);
    return answer.length;
  }
}
