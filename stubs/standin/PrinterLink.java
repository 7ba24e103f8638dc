// Shared by the printer SDK stand-ins (not an SDK): a link to a printer over TCP, Bluetooth or Android's USB host API.
package standin;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeoutException;

/** Writes bytes to a printer and reads its answers, waiting at most the given time for them. */
public abstract class PrinterLink implements Closeable {
  public abstract void write(byte[] data) throws IOException;

  /** What the printer answered within the time, at most count bytes (none if it stayed silent). */
  public abstract byte[] read(int count, int timeoutMs) throws IOException;

  @Override
  public abstract void close();

  public static PrinterLink tcp(String host, int port, int timeoutMs) throws IOException {
    Socket socket = new Socket();
    try {
      socket.connect(new InetSocketAddress(host, port), timeoutMs);
      return new StreamLink(socket, socket.getInputStream(), socket.getOutputStream());
    } catch (IOException e) {
      socket.close();
      throw e;
    }
  }

  /** A link over an open stream pair, e.g. a Bluetooth socket's; closing it closes the owner. */
  public static PrinterLink streams(Closeable owner, InputStream in, OutputStream out) {
    return new StreamLink(owner, in, out);
  }

  /** Opens the device's printer interface and its bulk endpoints. */
  public static PrinterLink usb(Context context, UsbDevice device) throws IOException {
    if (device == null) throw new IOException("no such USB printer attached");
    UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    UsbInterface printer = printerInterface(device);
    UsbDeviceConnection connection = printer == null ? null : manager.openDevice(device);
    if (connection == null || !connection.claimInterface(printer, true)) {
      if (connection != null) connection.close();
      throw new IOException("cannot open the USB printer " + device.getDeviceName());
    }
    return new UsbLink(connection, printer);
  }

  /** Opens the first attached USB printer. */
  public static PrinterLink firstUsbPrinter(Context context) throws IOException {
    List<UsbDevice> printers = usbPrinters(context);
    return usb(context, printers.isEmpty() ? null : printers.get(0));
  }

  /** The attached USB devices that have a printer-class interface. */
  public static List<UsbDevice> usbPrinters(Context context) {
    UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    List<UsbDevice> printers = new ArrayList<>();
    for (UsbDevice device : manager.getDeviceList().values()) {
      if (printerInterface(device) != null) printers.add(device);
    }
    return printers;
  }

  private static UsbInterface printerInterface(UsbDevice device) {
    for (int i = 0; i < device.getInterfaceCount(); i++) {
      if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) return device.getInterface(i);
    }
    return null;
  }

  private static final class StreamLink extends PrinterLink {
    private final Closeable owner;
    private final InputStream in;
    private final OutputStream out;

    StreamLink(Closeable owner, InputStream in, OutputStream out) {
      this.owner = owner;
      this.in = in;
      this.out = out;
    }

    @Override
    public void write(byte[] data) throws IOException {
      out.write(data);
      out.flush();
    }

    @Override
    public byte[] read(int count, int timeoutMs) throws IOException {
      ByteArrayOutputStream answer = new ByteArrayOutputStream();
      long deadline = System.currentTimeMillis() + timeoutMs;
      while (answer.size() < count && System.currentTimeMillis() < deadline) {
        if (in.available() > 0) {
          answer.write(in.read());
        } else {
          try {
            Thread.sleep(10);
          } catch (InterruptedException e) {
            throw new InterruptedIOException();
          }
        }
      }
      return answer.toByteArray();
    }

    @Override
    public void close() {
      try {
        owner.close();
      } catch (IOException ignored) {
      }
    }
  }

  /** Writes by bulk transfer on the OUT endpoint; answers come in through one request kept on the IN endpoint. */
  private static final class UsbLink extends PrinterLink {
    private static final int CHUNK = 16384;
    private final UsbDeviceConnection connection;
    private final UsbInterface printer;
    private UsbEndpoint in;
    private UsbEndpoint out;
    private UsbRequest answers;

    UsbLink(UsbDeviceConnection connection, UsbInterface printer) {
      this.connection = connection;
      this.printer = printer;
      for (int i = 0; i < printer.getEndpointCount(); i++) {
        UsbEndpoint endpoint = printer.getEndpoint(i);
        if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) in = endpoint;
        else out = endpoint;
      }
      if (in != null) {
        answers = new UsbRequest();
        answers.initialize(connection, in);
      }
    }

    @Override
    public void write(byte[] data) throws IOException {
      for (int offset = 0; offset < data.length; offset += CHUNK) {
        int length = Math.min(CHUNK, data.length - offset);
        if (out == null || connection.bulkTransfer(out, data, offset, length, 5000) != length) {
          throw new IOException("USB printer took no data");
        }
      }
    }

    @Override
    public byte[] read(int count, int timeoutMs) throws IOException {
      if (answers == null) return new byte[0];
      ByteBuffer answer = ByteBuffer.allocate(count);
      if (!answers.queue(answer)) throw new IOException("USB printer read failed");
      try {
        connection.requestWait(timeoutMs);
      } catch (TimeoutException e) {
        answers.cancel();
      }
      return Arrays.copyOf(answer.array(), answer.position());
    }

    @Override
    public void close() {
      if (answers != null) answers.close();
      connection.releaseInterface(printer);
      connection.close();
    }
  }
}
