// Stand-in for Epson's ePOS2 SDK (com.epson.epos2), which no registry serves: ESC/POS printers over TCP or USB.
package com.epson.epos2.discovery;

/** Hears each printer found; null when none was found. */
public interface DiscoveryListener {
  void onDiscovery(DeviceInfo deviceInfo);
}
