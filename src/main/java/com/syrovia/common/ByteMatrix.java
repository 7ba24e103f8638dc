package com.syrovia.common;

/**
 * A width x height grid of bytes, read as rows: getArray()[y][x].
 */
public final class ByteMatrix
{

  private final byte[][] bytes;
  private final int width;
  private final int height;

  public ByteMatrix(int width, int height)
  {
    this.bytes = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public int getHeight()
  {
    return height;
  }

  public int getWidth()
  {
    return width;
  }

  public byte[][] getArray()
  {
    return bytes;
  }
}
