// Stand-in for Epson's ePOS2 SDK (com.epson.epos2), which no registry serves: ESC/POS printers over TCP or USB.
package com.epson.epos2.discovery;

/** What to look for: device type, Epson-only filter and port type (3: USB). */
public class FilterOption {
  private int deviceType;
  private int epsonFilter;
  private int portType;

  public int getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
  }

  public int getEpsonFilter() {
    return epsonFilter;
  }

  public void setEpsonFilter(int epsonFilter) {
    this.epsonFilter = epsonFilter;
  }

  public int getPortType() {
    return portType;
  }

  public void setPortType(int portType) {
    this.portType = portType;
  }
}
