// Part of the GPrinter SDK stand-in (com.gprinter.io): turns a label command into the bytes a port writes.
package com.gprinter.io;

import java.util.Vector;

final class Bytes {
  private Bytes() {}

  static byte[] of(Vector<Byte> data) {
    byte[] bytes = new byte[data.size()];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = data.get(i);
    }
    return bytes;
  }
}
