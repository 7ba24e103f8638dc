package com.syrovia.qrcode.common;

/**
 * <p>The four error correction levels of a QR code, each with its format bits.</p>
 */
public enum ErrorCorrectionLevel
{

  /**
   * Declaration order L, M, Q, H does not follow the format-bit values, so ordinal() cannot stand
   * in for getFormatBits().
   */
  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  private final int formatBits;

  ErrorCorrectionLevel(int formatBits)
  {
    this.formatBits = formatBits;
  }

  public final int getFormatBits()
  {
    return formatBits;
  }

}
