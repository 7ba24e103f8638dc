// Stand-in for OkSocket (com.xuhao.didi): one reply as the reader protocol cut it.
package com.xuhao.didi.core.pojo;

/** A reply's header bytes (its body, if the protocol gives one, is read past). */
public class OriginalData {
  private final byte[] headBytes;

  public OriginalData(byte[] headBytes) {
    this.headBytes = headBytes;
  }

  public byte[] getHeadBytes() {
    return headBytes;
  }
}
