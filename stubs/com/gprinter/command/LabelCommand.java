// Stand-in for the GPrinter SDK's label command (com.gprinter.command): builds TSPL command bytes.
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;

/** One label job as TSPL: each add appends a command line (or raw bytes) to {@link #getCommand()}. */
public class LabelCommand {
  public enum DIRECTION {
    FORWARD(0);
    final int value;

    DIRECTION(int value) {
      this.value = value;
    }
  }

  public enum MIRROR {
    NORMAL(0);
    final int value;

    MIRROR(int value) {
      this.value = value;
    }
  }

  public enum RESPONSE_MODE { ON }

  public enum SPEED {
    SPEED3(3);
    final int value;

    SPEED(int value) {
      this.value = value;
    }
  }

  /** Print darkness 0 to 15; the names are spelt as the SDK's callers spell them. */
  public enum DENSITY {
    DNESITY0(0), DNESITY1(1), DNESITY2(2), DNESITY8(8), DNESITY10(10);
    final int value;

    DENSITY(int value) {
      this.value = value;
    }
  }

  /** ESC ! ?: the real-time status query, answered with one status byte (0 = ready). */
  private static final byte[] STATUS_QUERY = {0x1B, 0x21, 0x3F};

  private final Vector<Byte> command = new Vector<>();

  public Vector<Byte> getCommand() {
    return command;
  }

  /** Label width and height in mm. */
  public void addSize(int width, int height) {
    addLine("SIZE " + width + " mm," + height + " mm");
  }

  /** Gap between labels in mm. */
  public void addGap(int gap) {
    addLine("GAP " + gap + " mm,0 mm");
  }

  public void addDirection(DIRECTION direction, MIRROR mirror) {
    addLine("DIRECTION " + direction.value + "," + mirror.value);
  }

  public void addReference(int x, int y) {
    addLine("REFERENCE " + x + "," + y);
  }

  public void addDensity(DENSITY density) {
    addLine("DENSITY " + density.value);
  }

  public void addSpeed(SPEED speed) {
    addLine("SPEED " + speed.value);
  }

  public void addCls() {
    addLine("CLS");
  }

  /**
   * Draws the bitmap at x,y scaled to nWidth dots (height in proportion) as 1-bit rows: a dark,
   * opaque pixel is a printed dot, which TSPL's BITMAP marks with a 0 bit.
   */
  public void addBitmap(int x, int y, int nWidth, Bitmap bitmap) {
    int sourceWidth = bitmap.getWidth();
    int sourceHeight = bitmap.getHeight();
    int height = sourceHeight * nWidth / sourceWidth;
    int widthBytes = (nWidth + 7) / 8;
    int[] pixels = new int[sourceWidth * sourceHeight];
    bitmap.getPixels(pixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
    byte[] rows = new byte[widthBytes * height];
    Arrays.fill(rows, (byte) 0xFF);
    for (int row = 0; row < height; row++) {
      for (int column = 0; column < nWidth; column++) {
        int pixel = pixels[row * sourceHeight / height * sourceWidth + column * sourceWidth / nWidth];
        int luminance = (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000;
        if (Color.alpha(pixel) >= 128 && luminance < 128) {
          rows[row * widthBytes + column / 8] &= (byte) ~(0x80 >> (column % 8));
        }
      }
    }
    addText("BITMAP " + x + "," + y + "," + widthBytes + "," + height + ",0,");
    addBytes(rows);
    addText("\r\n");
  }

  /** Prints the label m times. */
  public void addPrint(int m) {
    addLine("PRINT " + m);
  }

  /** Prints m sets of n copies. */
  public void addPrint(int m, int n) {
    addLine("PRINT " + m + "," + n);
  }

  /** Sends text as it is, without a line end. */
  public void addUserCommand(String text) {
    addText(text);
  }

  public void addQueryPrinterStatus() {
    addBytes(STATUS_QUERY);
  }

  /** Makes the printer report its status by itself after each label. */
  public void addQueryPrinterStatus(RESPONSE_MODE mode) {
    addLine("SET RESPONSE " + mode.name());
  }

  private void addLine(String line) {
    addText(line + "\r\n");
  }

  private void addText(String text) {
    addBytes(text.getBytes(StandardCharsets.US_ASCII));
  }

  private void addBytes(byte[] bytes) {
    for (byte b : bytes) {
      command.add(b);
    }
  }
}
