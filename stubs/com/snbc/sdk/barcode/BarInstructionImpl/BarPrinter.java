// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk), which no registry serves: a USB label printer.
package com.snbc.sdk.barcode.BarInstructionImpl;

import android.graphics.Bitmap;
import com.snbc.sdk.barcode.enumeration.InstructionType;
import com.snbc.sdk.connect.connectImpl.USBConnect;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import standin.Raster;

/**
 * A label printer speaking BPLZ. The density goes out at once (~SD); the label's commands are gathered and
 * labelControl().print sends them as one format: ^XA, label home ^LH, width ^PW, length ^LL, images as ^FO ^GFA graphic
 * fields (hex dots, 1 is black), quantity ^PQ, ^XZ.
 */
public class BarPrinter {
  private static final char[] HEX = "0123456789ABCDEF".toCharArray();
  private final USBConnect connection;
  private final StringBuilder format = new StringBuilder();

  private BarPrinter(USBConnect connection) {
    this.connection = connection;
  }

  public static class BarPrinterBuilder {
    private USBConnect connection;

    public void buildDeviceConnenct(USBConnect connection) {
      this.connection = connection;
    }

    /** BPLZ is the only language offered: nothing to choose. */
    public void buildInstruction(InstructionType instruction) {}

    public BarPrinter getBarPrinter() {
      return new BarPrinter(connection);
    }
  }

  /** The code asks the printer nothing. */
  public class LabelQuery {}

  public class LabelConfig {
    /** 0 (light) to 30 (dark). */
    public void setPrintDensity(int density) throws IOException {
      connection.write(String.format("~SD%02d", density).getBytes(StandardCharsets.US_ASCII));
    }

    public void setReference(int x, int y) {
      format.append("^LH").append(x).append(',').append(y);
    }
  }

  public class LabelEdit {
    /** In dots. */
    public void setLabelSize(int width, int height) {
      format.append("^PW").append(width).append("^LL").append(height);
    }

    public void printImage(int x, int y, Bitmap bitmap) {
      int rowBytes = Raster.rowBytes(bitmap.getWidth());
      byte[] dots = Raster.rows(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
      format.append("^FO").append(x).append(',').append(y);
      format.append("^GFA,").append(dots.length).append(',').append(dots.length).append(',').append(rowBytes).append(',');
      for (byte dot : dots) format.append(HEX[(dot >> 4) & 15]).append(HEX[dot & 15]);
      format.append("^FS");
    }
  }

  public class LabelControl {
    /** Prints the label quantity times, each copies times. */
    public void print(int quantity, int copies) throws IOException {
      String label = "^XA" + format + "^PQ" + quantity + ",0," + copies + "^XZ";
      format.setLength(0);
      connection.write(label.getBytes(StandardCharsets.US_ASCII));
    }
  }

  public LabelQuery labelQuery() {
    return new LabelQuery();
  }

  public LabelConfig labelConfig() {
    return new LabelConfig();
  }

  public LabelEdit labelEdit() {
    return new LabelEdit();
  }

  public LabelControl labelControl() {
    return new LabelControl();
  }
}
