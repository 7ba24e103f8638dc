// Stand-in for Epson's ePOS2 SDK (com.epson.epos2), which no registry serves: ESC/POS printers over TCP or USB.
package com.epson.epos2.printer;

/**
 * The printer's state: connection and online are Printer.TRUE or FALSE, coverOpen likewise, paper is 0 (ok), 1 (near
 * end) or 2 (empty); a value the printer did not answer is 2 (unknown).
 */
public class PrinterStatusInfo {
  static final int UNKNOWN = 2;

  private final int connection;
  private final int online;
  private final int paper;
  private final int coverOpen;

  PrinterStatusInfo(int connection, int online, int paper, int coverOpen) {
    this.connection = connection;
    this.online = online;
    this.paper = paper;
    this.coverOpen = coverOpen;
  }

  /** From the printer's answers to DLE EOT 1 (printer), 2 (offline cause) and 4 (paper sensor); none if it is silent. */
  static PrinterStatusInfo answered(byte[] answers) {
    if (answers.length < 3) return new PrinterStatusInfo(Printer.TRUE, UNKNOWN, UNKNOWN, UNKNOWN);
    int paper = (answers[2] & 0x60) != 0 ? 2 : (answers[2] & 0x0C) != 0 ? 1 : 0;
    return new PrinterStatusInfo(
        Printer.TRUE, (answers[0] & 0x08) == 0 ? Printer.TRUE : 0, paper, (answers[1] & 0x04) != 0 ? Printer.TRUE : 0);
  }

  public int getConnection() {
    return connection;
  }

  public int getOnline() {
    return online;
  }

  public int getPaper() {
    return paper;
  }

  public int getCoverOpen() {
    return coverOpen;
  }
}
