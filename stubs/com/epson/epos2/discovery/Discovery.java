// Stand-in for Epson's ePOS2 SDK (com.epson.epos2), which no registry serves: ESC/POS printers over TCP or USB.
package com.epson.epos2.discovery;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import java.util.List;
import standin.PrinterLink;

/** Finds printers. Only USB search is offered (the one the code starts): the attached USB printer-class devices. */
public class Discovery {
  private Discovery() {}

  /** Reports each printer found as "USB:<device name>", or null once when there is none. */
  public static void start(Context context, FilterOption filter, DiscoveryListener listener) {
    List<UsbDevice> printers = PrinterLink.usbPrinters(context);
    if (printers.isEmpty()) listener.onDiscovery(null);
    for (UsbDevice printer : printers) listener.onDiscovery(new DeviceInfo("USB:" + printer.getDeviceName()));
  }

  /** The search is over once start returns, so there is nothing left to stop. */
  public static void stop() {}
}
