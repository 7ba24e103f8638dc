// Stand-in for OkSocket (com.xuhao.didi): a connection's options, which hold its reader protocol.
package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.core.protocol.IReaderProtocol;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OkSocketOptions {
  /** By default a reply is a 4-byte length followed by that many bytes. */
  private static final IReaderProtocol LENGTH_PREFIXED = new IReaderProtocol() {
    @Override
    public int getHeaderLength() {
      return 4;
    }

    @Override
    public int getBodyLength(byte[] header, ByteOrder byteOrder) {
      return ByteBuffer.wrap(header).order(byteOrder).getInt();
    }
  };

  private final IReaderProtocol readerProtocol;

  private OkSocketOptions(IReaderProtocol readerProtocol) {
    this.readerProtocol = readerProtocol;
  }

  public static OkSocketOptions getDefault() {
    return new OkSocketOptions(LENGTH_PREFIXED);
  }

  public IReaderProtocol getReaderProtocol() {
    return readerProtocol;
  }

  public static class Builder {
    private IReaderProtocol readerProtocol;

    public Builder(OkSocketOptions options) {
      readerProtocol = options.readerProtocol;
    }

    public Builder setReaderProtocol(IReaderProtocol readerProtocol) {
      this.readerProtocol = readerProtocol;
      return this;
    }

    public OkSocketOptions build() {
      return new OkSocketOptions(readerProtocol);
    }
  }
}
