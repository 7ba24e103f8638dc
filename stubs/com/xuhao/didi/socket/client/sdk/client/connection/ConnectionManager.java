// Stand-in for OkSocket (com.xuhao.didi): the TCP client behind IConnectionManager.
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Connects once, on a worker thread; then a writer thread writes the queued sendables and a reader
 * thread cuts the replies by the reader protocol. The receivers are called on these threads.
 */
public class ConnectionManager implements IConnectionManager {
  private static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
  private static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
  private static final String ACTION_WRITE_COMPLETE = "action_write_complete";
  private static final String ACTION_READ_RESPONSE = "action_read_response";
  private static final String ACTION_DISCONNECTION = "action_disconnection";
  private static final int CONNECT_TIMEOUT_MS = 5000;

  private final ConnectionInfo info;
  private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
  private final BlockingQueue<ISendable> sendables = new LinkedBlockingQueue<>();
  private volatile OkSocketOptions options = OkSocketOptions.getDefault();
  private volatile boolean closed;
  private Socket socket;
  private Thread writer;

  public ConnectionManager(ConnectionInfo info) {
    this.info = info;
  }

  @Override
  public void connect() {
    start("connect", () -> {
      Socket connecting = new Socket();
      try {
        connecting.connect(new InetSocketAddress(info.getIp(), info.getPort()), CONNECT_TIMEOUT_MS);
      } catch (IOException e) {
        for (SocketActionAdapter receiver : receivers) {
          receiver.onSocketConnectionFailed(info, ACTION_CONNECTION_FAILED, e);
        }
        return;
      }
      synchronized (this) {
        if (closed) {
          closeQuietly(connecting);
          return;
        }
        socket = connecting;
        writer = start("write", () -> write(connecting));
        start("read", () -> read(connecting));
      }
      for (SocketActionAdapter receiver : receivers) {
        receiver.onSocketConnectionSuccess(info, ACTION_CONNECTION_SUCCESS);
      }
    });
  }

  @Override
  public void disconnect() {
    close(null);
  }

  @Override
  public void send(ISendable sendable) {
    sendables.add(sendable);
  }

  @Override
  public OkSocketOptions getOption() {
    return options;
  }

  @Override
  public void option(OkSocketOptions options) {
    this.options = options;
  }

  @Override
  public void registerReceiver(SocketActionAdapter receiver) {
    receivers.add(receiver);
  }

  @Override
  public void unRegisterReceiver(SocketActionAdapter receiver) {
    receivers.remove(receiver);
  }

  private void write(Socket connected) {
    try {
      OutputStream out = connected.getOutputStream();
      while (true) {
        ISendable sendable = sendables.take();
        out.write(sendable.parse());
        out.flush();
        for (SocketActionAdapter receiver : receivers) {
          receiver.onSocketWriteResponse(info, ACTION_WRITE_COMPLETE, sendable);
        }
      }
    } catch (InterruptedException e) {
      ended("write", null);
    } catch (Exception e) {
      ended("write", e);
    }
  }

  private void read(Socket connected) {
    try {
      DataInputStream in = new DataInputStream(connected.getInputStream());
      while (true) {
        IReaderProtocol protocol = options.getReaderProtocol();
        byte[] header = new byte[protocol.getHeaderLength()];
        in.readFully(header);
        in.readFully(new byte[protocol.getBodyLength(header, ByteOrder.BIG_ENDIAN)]);
        for (SocketActionAdapter receiver : receivers) {
          receiver.onSocketReadResponse(info, ACTION_READ_RESPONSE, new OriginalData(header));
        }
      }
    } catch (Exception e) {
      ended("read", e);
    }
  }

  /** An I/O thread has ended: after a disconnect() nothing went wrong, otherwise the connection is lost. */
  private void ended(String thread, Exception e) {
    Exception cause = closed ? null : e;
    for (SocketActionAdapter receiver : receivers) {
      receiver.onSocketIOThreadShutdown(thread, cause);
    }
    close(cause);
  }

  private void close(Exception cause) {
    synchronized (this) {
      if (closed) return;
      closed = true;
      if (socket == null) return;
      writer.interrupt();
      closeQuietly(socket);
    }
    for (SocketActionAdapter receiver : receivers) {
      receiver.onSocketDisconnection(info, ACTION_DISCONNECTION, cause);
    }
  }

  private static void closeQuietly(Socket connected) {
    try {
      connected.close();
    } catch (IOException ignored) {
      // already closed
    }
  }

  private Thread start(String name, Runnable work) {
    Thread thread = new Thread(work, "OkSocket " + name + " " + info.getIp() + ":" + info.getPort());
    thread.setDaemon(true);
    thread.start();
    return thread;
  }
}
