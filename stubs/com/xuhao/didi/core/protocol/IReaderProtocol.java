// Stand-in for OkSocket (com.xuhao.didi): how the reader thread cuts the incoming bytes into replies.
package com.xuhao.didi.core.protocol;

import java.nio.ByteOrder;

/** A reply is a header of getHeaderLength() bytes followed by a body of getBodyLength(header) bytes. */
public interface IReaderProtocol {
  int getHeaderLength();

  int getBodyLength(byte[] header, ByteOrder byteOrder);
}
