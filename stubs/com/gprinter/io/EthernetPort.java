// Stand-in for the GPrinter SDK's network port (com.gprinter.io): raw TCP to the printer.
package com.gprinter.io;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

/** A printer's raw TCP port (9100): writes commands and reads what the printer answers. */
public class EthernetPort {
  private static final int CONNECT_TIMEOUT_MS = 5000;
  private static final int READ_TIMEOUT_MS = 500;

  private final String ip;
  private final int port;
  private Socket socket;

  public EthernetPort(String ip, int port) {
    this.ip = ip;
    this.port = port;
  }

  /** Connects; false when the printer cannot be reached. */
  public boolean openPort() {
    Socket connecting = new Socket();
    try {
      connecting.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
      connecting.setSoTimeout(READ_TIMEOUT_MS);
    } catch (IOException e) {
      return false;
    }
    socket = connecting;
    return true;
  }

  public void closePort() throws IOException {
    socket.close();
  }

  public void writeDataImmediately(Vector<Byte> data) throws IOException {
    socket.getOutputStream().write(Bytes.of(data));
    socket.getOutputStream().flush();
  }

  /** Reads what has arrived into buffer: the number of bytes, 0 if nothing came in time, -1 once closed. */
  public int readData(byte[] buffer) throws IOException {
    try {
      return socket.getInputStream().read(buffer);
    } catch (SocketTimeoutException e) {
      return 0;
    }
  }
}
