// Shared by the printer SDK stand-ins (not an SDK): a bitmap as 1-bit dot rows and as ESC/POS raster commands.
package standin;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.ByteArrayOutputStream;

/** A dot is black where the pixel is opaque and darker than mid-grey; rows are whole bytes, leftmost dot in the top bit. */
public final class Raster {
  private static final int BAND = 1024;

  private Raster() {}

  public static int rowBytes(int width) {
    return (width + 7) / 8;
  }

  /** The dots of the bitmap's region, row after row. */
  public static byte[] rows(Bitmap bitmap, int x, int y, int width, int height) {
    int rowBytes = rowBytes(width);
    byte[] dots = new byte[rowBytes * height];
    int[] pixels = new int[width];
    for (int row = 0; row < height; row++) {
      bitmap.getPixels(pixels, 0, width, x, y + row, width, 1);
      for (int column = 0; column < width; column++) {
        int pixel = pixels[column];
        int grey = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        if (Color.alpha(pixel) >= 128 && grey < 128) dots[row * rowBytes + column / 8] |= (byte) (0x80 >> (column % 8));
      }
    }
    return dots;
  }

  /** GS v 0 raster images of the region, in bands of at most 1024 rows. */
  public static byte[] escPos(Bitmap bitmap, int x, int y, int width, int height) {
    int rowBytes = rowBytes(width);
    byte[] dots = rows(bitmap, x, y, width, height);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int top = 0; top < height; top += BAND) {
      int rows = Math.min(BAND, height - top);
      out.write(new byte[] {0x1D, 'v', '0', 0, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) rows, (byte) (rows >> 8)}, 0, 8);
      out.write(dots, top * rowBytes, rows * rowBytes);
    }
    return out.toByteArray();
  }
}
