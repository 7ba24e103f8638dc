// Stand-in for OkSocket (com.xuhao.didi): one TCP connection, driven from any thread without blocking it.
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

public interface IConnectionManager {
  /** Connects on a worker thread and reports success or failure to the receivers. */
  void connect();

  /** Closes the connection; the receivers hear of it once. */
  void disconnect();

  /** Queues the sendable; the writer thread writes it and reports "action_write_complete". */
  void send(ISendable sendable);

  OkSocketOptions getOption();

  /** Sets the options (the reader protocol applies from the next reply on). */
  void option(OkSocketOptions options);

  void registerReceiver(SocketActionAdapter receiver);

  void unRegisterReceiver(SocketActionAdapter receiver);
}
