// Stand-in for OkSocket (com.xuhao.didi), an asynchronous TCP client: its entry.
package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.connection.ConnectionManager;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

public class OkSocket {
  private OkSocket() {}

  /** A manager for the connection to info; nothing connects until its connect(). */
  public static IConnectionManager open(ConnectionInfo info) {
    return new ConnectionManager(info);
  }
}
