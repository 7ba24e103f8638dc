// Stand-in for the LPAPI label printer SDK (com.syrovia.lpapi, com.syrovia.printer), which no registry serves.
package com.syrovia.printer;

/** The printer's types as the LPAPI callback reports them. */
public interface IDzPrinter {
  /** A paired Bluetooth printer: its shown name and MAC address. */
  final class PrinterAddress {
    public final String shownName;
    public final String macAddress;

    public PrinterAddress(String shownName, String macAddress) {
      this.shownName = shownName;
      this.macAddress = macAddress;
    }
  }

  enum PrinterState {
    Connected,
    Disconnected
  }

  /** Where a print job stands: all its data sent, then printed or not. */
  enum PrintProgress {
    DataEnded,
    Success,
    Failed
  }

  /** No progress information is reported. */
  enum ProgressInfo {}
}
