// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk), which no registry serves: a USB label printer.
package com.snbc.sdk.barcode.enumeration;

/** The printer's command language: BPLZ (ZPL-like). */
public enum InstructionType {
  BPLZ
}
