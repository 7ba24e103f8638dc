// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk), which no registry serves: a USB label printer.
package com.snbc.sdk.connect.connectImpl;

import android.content.Context;
import java.io.IOException;
import standin.PrinterLink;

/** The first attached USB printer-class device, over bulk transfers. */
public class USBConnect {
  private final Context context;
  private PrinterLink link;

  public USBConnect(Context context) {
    this.context = context;
  }

  public void connect() throws IOException {
    link = PrinterLink.firstUsbPrinter(context);
  }

  public void disconnect() {
    if (link != null) link.close();
    link = null;
  }

  public void write(byte[] data) throws IOException {
    if (link == null) throw new IOException("the USB printer is not connected");
    link.write(data);
  }
}
