// Stand-in for Epson's ePOS2 SDK (com.epson.epos2), which no registry serves: ESC/POS printers over TCP or USB.
package com.epson.epos2.discovery;

/** A printer found: its target is what Printer.connect takes. */
public class DeviceInfo {
  private final String target;

  DeviceInfo(String target) {
    this.target = target;
  }

  public String getTarget() {
    return target;
  }
}
