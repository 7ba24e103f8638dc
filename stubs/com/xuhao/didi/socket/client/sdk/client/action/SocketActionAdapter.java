// Stand-in for OkSocket (com.xuhao.didi): a receiver of a connection's events; override the ones wanted.
package com.xuhao.didi.socket.client.sdk.client.action;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

/** Called on the connection's own threads, never on the main thread. */
public abstract class SocketActionAdapter {
  /** The "read" or "write" thread has ended; e is what ended it, null when disconnect() did. */
  public void onSocketIOThreadShutdown(String action, Exception e) {}

  public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {}

  public void onSocketConnectionSuccess(ConnectionInfo info, String action) {}

  public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {}

  public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {}

  public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {}
}
