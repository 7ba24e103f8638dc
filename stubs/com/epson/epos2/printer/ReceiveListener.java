// Stand-in for Epson's ePOS2 SDK (com.epson.epos2), which no registry serves: ESC/POS printers over TCP or USB.
package com.epson.epos2.printer;

/** Hears the printer's status after data was sent. */
public interface ReceiveListener {
  void onPtrReceive(Printer printer, int code, PrinterStatusInfo status, String printJobId);
}
