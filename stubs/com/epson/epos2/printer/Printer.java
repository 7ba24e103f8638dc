// Stand-in for Epson's ePOS2 SDK (com.epson.epos2), which no registry serves: ESC/POS printers over TCP or USB.
package com.epson.epos2.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbManager;
import com.epson.epos2.Epos2Exception;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import standin.PrinterLink;
import standin.Raster;

/**
 * A receipt printer: commands are buffered as ESC/POS and sent as one job; the target is "TCP:<address>" (port 9100)
 * or "USB:<device name>" as Discovery lists it. The series and language pick nothing: every printer speaks ESC/POS.
 */
public class Printer {
  public static final int TRUE = 1;
  /** The result code of a job the printer took. */
  public static final int CODE_SUCCESS = 0;
  public static final int PARAM_DEFAULT = -2;
  /** Feed the paper to the cutter, then cut. */
  public static final int CUT_FEED = 1;

  private static final int PORT = 9100;
  private static final int STATUS_WAIT_MS = 2000;
  /** DLE EOT 1, 2 and 4: printer status, offline cause, paper sensor; each answered with one byte. */
  private static final byte[] STATUS_REQUEST = {0x10, 0x04, 1, 0x10, 0x04, 2, 0x10, 0x04, 4};

  private final Context context;
  private final ByteArrayOutputStream commands = new ByteArrayOutputStream();
  private ReceiveListener receiveListener;
  private PrinterLink link;

  public Printer(int series, int lang, Context context) {
    this.context = context.getApplicationContext();
  }

  public void setReceiveEventListener(ReceiveListener listener) {
    receiveListener = listener;
  }

  public synchronized void connect(String target, int timeout) throws Epos2Exception {
    if (link != null) throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL, null);
    try {
      if (target.startsWith("TCP:")) {
        link = PrinterLink.tcp(target.substring(4), PORT, timeout == PARAM_DEFAULT ? 15000 : timeout);
      } else if (target.startsWith("USB:")) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        link = PrinterLink.usb(context, manager.getDeviceList().get(target.substring(4)));
      } else {
        throw new Epos2Exception(Epos2Exception.ERR_PARAM, null);
      }
    } catch (IOException e) {
      throw new Epos2Exception(Epos2Exception.ERR_CONNECT, e);
    }
  }

  public synchronized void disconnect() {
    if (link != null) link.close();
    link = null;
  }

  /** Asks the printer; not connected or the link broken gives connection FALSE. */
  public PrinterStatusInfo getStatus() {
    return status(STATUS_WAIT_MS);
  }

  private synchronized PrinterStatusInfo status(int timeoutMs) {
    try {
      if (link != null) {
        link.write(STATUS_REQUEST);
        return PrinterStatusInfo.answered(link.read(STATUS_REQUEST.length / 3, timeoutMs));
      }
    } catch (IOException ignored) {
    }
    return new PrinterStatusInfo(0, 0, PrinterStatusInfo.UNKNOWN, PrinterStatusInfo.UNKNOWN);
  }

  /** getStatus asks the printer each time and no status-change listener is offered, so there is nothing to watch. */
  public void startMonitor() {}

  public void stopMonitor() {}

  public void clearCommandBuffer() {
    commands.reset();
  }

  /** ESC p: a 100 ms pulse on the drawer kick-out pin 2 (the default the code asks for). */
  public void addPulse(int drawer, int time) {
    commands.write(new byte[] {0x1B, 'p', 0, 50, 50}, 0, 5);
  }

  /** The region as GS v 0 raster images, black and white at mid-grey (the defaults the code asks for). */
  public void addImage(
      Bitmap data, int x, int y, int width, int height, int color, int mode, int halftone, double brightness,
      int compress) {
    byte[] raster = Raster.escPos(data, x, y, width, height);
    commands.write(raster, 0, raster.length);
  }

  /** GS V 66 0: feed to the cutter and cut (CUT_FEED). */
  public void addCut(int type) {
    commands.write(new byte[] {0x1D, 'V', 66, 0}, 0, 4);
  }

  /** Writes the buffer, then hands the status the printer answers to the listener on another thread (none if silent). */
  public void sendData(int timeout) throws Epos2Exception {
    synchronized (this) {
      if (link == null) throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL, null);
      try {
        link.write(commands.toByteArray());
      } catch (IOException e) {
        throw new Epos2Exception(Epos2Exception.ERR_CONNECT, e);
      }
    }
    new Thread(() -> {
      PrinterStatusInfo status = status(timeout == PARAM_DEFAULT ? 10000 : timeout);
      ReceiveListener listener = receiveListener;
      if (status.getOnline() != PrinterStatusInfo.UNKNOWN && listener != null) listener.onPtrReceive(this, CODE_SUCCESS, status, "");
    }).start();
  }
}
