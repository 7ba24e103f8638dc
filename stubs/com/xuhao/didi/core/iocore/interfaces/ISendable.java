// Stand-in for OkSocket (com.xuhao.didi): something to send, turned into bytes when the writer thread writes it.
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
  byte[] parse();
}
