// Stand-in for the LPAPI label printer SDK (com.syrovia.lpapi, com.syrovia.printer), which no registry serves.
package com.syrovia.lpapi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.syrovia.printer.IDzPrinter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import standin.PrinterLink;
import standin.Raster;

/**
 * A label printer paired over Bluetooth (serial port profile). Each bitmap goes as a GS v 0 raster image and GS FF
 * (feed to the next label); the printer is then asked DLE EOT 2 and its answer decides Success or Failed (cover open,
 * paper end or error); a printer that stays silent gets no report after DataEnded. Jobs run in turn on one thread,
 * which also makes the callbacks.
 */
public class LPAPI {
  private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
  private static final byte[] FAULT_REQUEST = {0x10, 0x04, 2};

  private final Callback callback;
  private final ExecutorService jobs = Executors.newSingleThreadExecutor(job -> {
    Thread thread = new Thread(job, "lpapi");
    thread.setDaemon(true);
    return thread;
  });
  private volatile PrinterLink link;
  private volatile IDzPrinter.PrinterAddress address;

  public interface Callback {
    void onProgressInfo(IDzPrinter.ProgressInfo info, Object extra);

    void onStateChange(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterState state);

    void onPrintProgress(IDzPrinter.PrinterAddress address, Object data, IDzPrinter.PrintProgress progress, Object info);

    void onPrinterDiscovery(IDzPrinter.PrinterAddress address, Object extra);
  }

  public static class Factory {
    public static LPAPI createInstance(Callback callback) {
      return new LPAPI(callback);
    }
  }

  private LPAPI(Callback callback) {
    this.callback = callback;
  }

  /** The first paired printer of that name, or null. */
  public IDzPrinter.PrinterAddress getFirstPrinterAddress(String name) {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter == null) return null;
    for (BluetoothDevice device : adapter.getBondedDevices()) {
      if (name.equals(device.getName())) return new IDzPrinter.PrinterAddress(device.getName(), device.getAddress());
    }
    return null;
  }

  public boolean openPrinterByAddress(IDzPrinter.PrinterAddress address) {
    if (address == null) return false;
    try {
      BluetoothSocket socket =
          BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address.macAddress).createRfcommSocketToServiceRecord(SERIAL_PORT);
      socket.connect();
      link = PrinterLink.streams(socket, socket.getInputStream(), socket.getOutputStream());
    } catch (IOException e) {
      return false;
    }
    this.address = address;
    callback.onStateChange(address, IDzPrinter.PrinterState.Connected);
    return true;
  }

  /** Queues the bitmap for printing; progress comes through the callback. */
  public void printBitmap(Bitmap bitmap, Bundle param) {
    jobs.execute(() -> {
      try {
        ByteArrayOutputStream label = new ByteArrayOutputStream();
        label.write(Raster.escPos(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight()));
        label.write(new byte[] {0x1D, 0x0C});
        PrinterLink open = link;
        if (open == null) throw new IOException("the printer is not open");
        open.write(label.toByteArray());
        callback.onPrintProgress(address, bitmap, IDzPrinter.PrintProgress.DataEnded, null);
        open.write(FAULT_REQUEST);
        byte[] answer = open.read(1, 3000);
        if (answer.length == 0) return;
        boolean fault = (answer[0] & 0x64) != 0;
        callback.onPrintProgress(
            address, bitmap, fault ? IDzPrinter.PrintProgress.Failed : IDzPrinter.PrintProgress.Success, null);
      } catch (IOException e) {
        callback.onPrintProgress(address, bitmap, IDzPrinter.PrintProgress.Failed, null);
      }
    });
  }

  public void closePrinter() {
    PrinterLink open = link;
    link = null;
    if (open == null) return;
    open.close();
    callback.onStateChange(address, IDzPrinter.PrinterState.Disconnected);
  }
}
