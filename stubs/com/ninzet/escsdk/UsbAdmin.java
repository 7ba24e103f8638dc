// Stand-in for the Ninzet ESC SDK (com.ninzet.escsdk), which no registry serves: a USB label printer.
package com.ninzet.escsdk;

import android.content.Context;
import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import standin.PrinterLink;
import standin.Raster;

/**
 * The first attached USB printer-class device, over bulk transfers. Each command goes out at once: a bitmap as a GS v 0
 * raster image at an absolute left position (ESC $), ESC K n pulls the paper back n dots, ESC J n feeds it out n dots.
 * The printer answers its status request 1F 70 01 05 with one byte: 0x01 no paper at the gap sensor, 0x02 paper jam.
 */
public class UsbAdmin {
  private static final byte[] STATUS_REQUEST = {0x1F, 0x70, 0x01, 0x05};
  private static final int STATUS_WAIT_MS = 3500;

  private final Context context;
  private volatile PrinterLink link;

  public UsbAdmin(Context context) {
    this.context = context;
  }

  public void openUsb() throws IOException {
    link = PrinterLink.firstUsbPrinter(context);
  }

  public void closeUsb() {
    if (link != null) link.close();
    link = null;
  }

  /** Whether the printer is open. */
  public boolean getUsbStatus() {
    return link != null;
  }

  public void sendCommand(byte[] command, int timeout) throws IOException {
    link().write(command);
  }

  /** What the printer answered within the time (its status answers are one byte). */
  public byte[] readCommand(int timeout) throws IOException {
    return link().read(1, timeout);
  }

  /** Asks the status: "GAP" gives PAPEROUT when there is no paper, "JAM" gives JAMPAPER when it is jammed; "" if silent. */
  public String receive_Status_FeedBack(String sensor) throws IOException {
    link().write(STATUS_REQUEST);
    byte[] answer = link().read(1, STATUS_WAIT_MS);
    if (answer.length == 0) return "";
    if (sensor.equals("GAP") && (answer[0] & 0x01) != 0) return "PAPEROUT";
    if (sensor.equals("JAM") && (answer[0] & 0x02) != 0) return "JAMPAPER";
    return "NORMAL";
  }

  public void addModifyLeftAbsPrtBmpOG(Bitmap bitmap, int left) throws IOException {
    ByteArrayOutputStream command = new ByteArrayOutputStream();
    command.write(new byte[] {0x1B, '$', (byte) left, (byte) (left >> 8)});
    command.write(Raster.escPos(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight()));
    link().write(command.toByteArray());
  }

  public void addPullBack(int dots) throws IOException {
    link().write(new byte[] {0x1B, 'K', (byte) dots});
  }

  public void addSendOut(int dots) throws IOException {
    link().write(new byte[] {0x1B, 'J', (byte) dots});
  }

  private PrinterLink link() throws IOException {
    if (link == null) throw new IOException("the USB printer is not open");
    return link;
  }
}
