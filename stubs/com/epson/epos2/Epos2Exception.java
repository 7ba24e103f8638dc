// Stand-in for Epson's ePOS2 SDK (com.epson.epos2), which no registry serves: ESC/POS printers over TCP or USB.
package com.epson.epos2;

/** A failed printer operation, with the reason as a status number. */
public class Epos2Exception extends Exception {
  public static final int ERR_PARAM = 1;
  public static final int ERR_CONNECT = 2;
  /** The operation does not fit the printer's state, e.g. connecting twice. */
  public static final int ERR_ILLEGAL = 5;

  private final int errorStatus;

  public Epos2Exception(int errorStatus, Throwable cause) {
    super("epos2 error " + errorStatus, cause);
    this.errorStatus = errorStatus;
  }

  public int getErrorStatus() {
    return errorStatus;
  }
}
