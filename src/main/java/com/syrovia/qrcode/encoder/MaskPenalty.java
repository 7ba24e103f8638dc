package com.syrovia.qrcode.encoder;

import com.syrovia.common.ByteMatrix;

/**
 * <p>
 * Holds two byte blocks and computes penalty scores for QR code masks.
 * </p>
 */
class MaskPenalty
{

  private final byte[] firstBytes;
  private final byte[] secondBytes;

  MaskPenalty(byte[] firstBytes, byte[] secondBytes)
  {
    this.firstBytes = firstBytes;
    this.secondBytes = secondBytes;
  }

  public final byte[] getFirstBytes()
  {
    return firstBytes;
  }

  public final byte[] getSecondBytes()
  {
    return secondBytes;
  }

  /**
   * 
   * @param matrix matrix of bits to scan for runs of identical bits
   * @return penalty for runs of identical bits in rows and columns
   */
  static int calculateRunPenalty(ByteMatrix matrix)
  {
    // Rows and columns are scored separately, so a cell can count in both a horizontal and a
    // vertical run.
    return countRunPenalty(matrix, true) + countRunPenalty(matrix, false);
  }

  /**
   * Scores for unwanted bit sequences that look like three dark, bright, dark blocks in a row.
   * 
   * @return a penalty value for the given matrix
   */
  static int calculateFinderPenalty(ByteMatrix matrix)
  {
    int finderPenalty = 0;
    final byte[][] array = matrix.getArray();

    final int width = matrix.getWidth();
    final int height = matrix.getHeight();
    for (int y = 0; y < height; y++)
    {
      for (int x = 0; x < width; x++)
      {
        final byte[] rowArray = array[y];

        // Matches the seven-cell pattern 1011101 with four light cells before or after it. The x +
        // 6 bound is checked first so the pattern reads stay inside the row.
        if (x + 6 < width && rowArray[x] == 1 && rowArray[x + 1] == 0 && rowArray[x + 2] == 1 && rowArray[x + 3] == 1 && rowArray[x + 4] == 1 && rowArray[x + 5] == 0 && rowArray[x + 6] == 1 && (isRowRangeClear(rowArray, x - 4, x) || isRowRangeClear(rowArray, x + 7, x + 11)))
        {
          finderPenalty++;
        }

        // Same test down column x, with y + 6 keeping the pattern reads inside the matrix.
        if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1 && (isColumnRangeClear(
            array,
            x,
            y - 4,
            y) || isColumnRangeClear(array, x, y + 7, y + 11)))
        {
          finderPenalty++;
        }
      }
    }
    // Each match costs 40, so three matches give 120.
    return finderPenalty * 40;
  }

  private static boolean isRowRangeClear(byte[] rowArray, int start, int end)
  {
    for (int x = start; x < end; x++)
    {
      // Indexes outside the row are skipped, so a pattern touching the edge counts as having a
      // clear side. At x = 0 the whole range -4..-1 is outside and returns true.
      if (x >= 0 && x < rowArray.length && rowArray[x] == 1)
        return false;
    }

    return true;
  }

  private static boolean isColumnRangeClear(byte[][] array, int columnPosition, int start, int end)
  {
    for (int y = start; y < end; y++)
    {
      // Rows outside the matrix are skipped, so the top and bottom edges count as clear.
      if (y >= 0 && y < array.length && array[y][columnPosition] == 1)
        return false;
    }

    return true;
  }

  /**
   * Implementation of {@link #calculateRunPenalty(ByteMatrix)} on only either rows or columns of
   * the matrix.
   * 
   * @param matrix matrix of bits to scan for runs of identical bits
   * @param isHorizontal if true, this means we are counting row-sequences
   * @return run penalty for either columns or rows, depending on isHorizontal
   */
  private static int countRunPenalty(ByteMatrix matrix, boolean isHorizontal)
  {
    int runPenalty = 0;

    int count0 = isHorizontal ? matrix.getHeight() : matrix.getWidth();
    int count1 = isHorizontal ? matrix.getWidth() : matrix.getHeight();
    byte[][] array = matrix.getArray();

    for (int x = 0; x < count0; x++)
    {
      // -1 matches neither 0 nor 1, so the first cell of each line starts a new run.
      byte previousVal = -1;
      int count = 0;
      for (int y = 0; y < count1; y++)
      {
        byte val = isHorizontal ? array[x][y] : array[y][x];

        if (val == previousVal)
        {
          count++;
        }
        else
        {
          // runs of five or more identical bits cost 3 plus one per extra bit
          if (count >= 5)
          {
            // A run of 7 adds 7 - 5 + 3 = 5.
            runPenalty += count - 5 + 3;
          }

          previousVal = val;
          count = 1;
        }
      }

      // The last run of a line ends at the edge with no value change, so it is scored here.
      if (count >= 5)
      {
        runPenalty += count - 5 + 3;
      }
    }
    return runPenalty;
  }

}
