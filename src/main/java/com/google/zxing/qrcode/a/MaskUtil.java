/*
 * Scores a QR module matrix against four penalty rules and tells whether a mask pattern selects a
 * cell. Each rule reads the ByteMatrix array as [y][x], where 1 is dark and 0 is light, and
 * returns a non-negative total on its own. No state is shared, so the methods can be called in any
 * order. getDataMaskBit is a pure function of the pattern number and the coordinates.
 */
package com.google.zxing.qrcode.a;

import com.google.zxing.qrcode.encoder.ByteMatrix;

final class MaskUtil {

  // Counts runs of five or more same-colored cells along rows (true) or columns (false).
  private static int applyMaskPenaltyRule1Internal(ByteMatrix matrix, boolean isHorizontal) {
    int i, numSameBitCells, bit, j;
    int penalty = 0;
    int iLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
    int jLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
    byte[][] array = matrix.getArray();
    for (i = 0; i < iLimit; i++) {
      // Starting at -1 means the first 0/1 cell of each line never equals prevBit, so it takes the
      // else branch and opens a run of length 1.
      byte prevBit = -1;
      numSameBitCells = 0;

      for (j = 0; j < jLimit; j++) {
        bit = isHorizontal ? array[i][j] : array[j][i];
        if (bit == prevBit) {
          numSameBitCells++;
        } else {
          // A run is scored only when the color changes. A run of 5 adds 3, and a run of 7 adds (7
          // - 5) + 3 = 5.
          if (numSameBitCells >= 5) {
            penalty += (numSameBitCells - 5) + 3;
          }
          numSameBitCells = 1;
          prevBit = (byte) bit;
        }
      }
      // A run that reaches the end of the line never meets a color change, so it is flushed here
      // instead.
      if (numSameBitCells >= 5) {
        penalty += (numSameBitCells - 5) + 3;
      }
    }
    return penalty;
  }

  /**
   * Rows and columns are scored separately, so a cell can count toward both a row run and a column
   * run.
   */
  static int applyMaskPenaltyRule1(ByteMatrix matrix) {
    return applyMaskPenaltyRule1Internal(matrix, true)  // Horizontal
         + applyMaskPenaltyRule1Internal(matrix, false); // Vertical
  }

  // Returns true when the given mask pattern selects the cell at (x, y).
  static boolean getDataMaskBit(int maskPattern, int x, int y) {
    int intermediate;
    // Example: pattern 0 at x=1, y=2 gives 3, which is odd, so intermediate is 1 and the method
    // returns false.
    switch (maskPattern) {
      case 0:
         intermediate = (((y + x) & 0x01) == 0) ? 0 : 1;
        break;
      case 1:
         intermediate = ((y & 0x01) == 0) ? 0 : 1;
        break;
      case 2:
         intermediate = (x % 3 == 0) ? 0 : 1;
        break;
      case 3:
         intermediate = ((y + x) % 3 == 0) ? 0 : 1;
        break;
      case 4:
         // y >>> 1 equals y / 2 for the non-negative coordinates used here.
         intermediate =
          ((((y >>> 1) + (x / 3)) & 0x01) == 0) ? 0 : 1;
        break;
      case 5:
        int temp = y * x;
         intermediate = ((temp & 0x01) + (temp % 3) == 0) ? 0 : 1;
        break;
      case 6:
        int temp1 = y * x;
         intermediate = (((temp1 & 0x01) + (temp1 % 3)) & 0x01) == 0 ? 0 : 1;
        break;
      case 7:
         intermediate = ((((y * x) % 3) + ((y + x) & 0x01)) & 0x01) == 0 ? 0 : 1;
        break;
      // Only patterns 0 through 7 are accepted. Any other number throws.
      default:
        throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }
    // A cell is selected exactly when the pattern's expression evaluates to zero.
    return intermediate==0;
  }

  // Counts 2x2 blocks of one color, three points each.
  static int applyMaskPenaltyRule2(ByteMatrix matrix) {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int penalty = 0;

    // The loops stop one short in each direction so that x + 1 and y + 1 stay in bounds. A matrix
    // one cell wide or tall scores 0. Blocks may overlap: a 3x3 area of one color holds four 2x2
    // blocks, which gives 12.
    for (int y = 0; y < height - 1; y++) {
      for (int x = 0; x < width - 1; x++) {
        byte value = array[y][x];
        if (value == array[y][x + 1] && value == array[y + 1][x] &&
            value == array[y + 1][x + 1]) {
          penalty++;
        }
      }
    }

    return penalty * 3;
  }

  // Adds 40 for each 1:1:3:1:1 finder-like pattern with four light cells on either side.
  static int applyMaskPenaltyRule3(ByteMatrix matrix) {
    byte[][] matrixBits = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();

    int penalty = 0;
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        // x + 6 < width guards the seven-cell pattern. Each side check guards its own bounds.
        // Because && binds tighter than ||, either light run qualifies, but each start cell adds
        // at most 40 per direction.
        if (x + 6 < width && matrixBits[y][x] == 1 && matrixBits[y][x + 1] == 0 && matrixBits[y][x + 2] == 1
            && matrixBits[y][x + 3] == 1 && matrixBits[y][x + 4] == 1 && matrixBits[y][x + 5] == 0
            && matrixBits[y][x + 6] == 1
            && (x + 10 < width && matrixBits[y][x + 7] == 0 && matrixBits[y][x + 8] == 0
                && matrixBits[y][x + 9] == 0 && matrixBits[y][x + 10] == 0
                || x - 4 >= 0 && matrixBits[y][x - 1] == 0 && matrixBits[y][x - 2] == 0
                && matrixBits[y][x - 3] == 0 && matrixBits[y][x - 4] == 0)) {
          penalty += 40;
        }
        // This is the same test down the column, with bounds checked against height.
        if (y + 6 < height && matrixBits[y][x] == 1 && matrixBits[y + 1][x] == 0 && matrixBits[y + 2][x] == 1
            && matrixBits[y + 3][x] == 1 && matrixBits[y + 4][x] == 1 && matrixBits[y + 5][x] == 0
            && matrixBits[y + 6][x] == 1
            && (y + 10 < height && matrixBits[y + 7][x] == 0 && matrixBits[y + 8][x] == 0
                && matrixBits[y + 9][x] == 0 && matrixBits[y + 10][x] == 0
                || y - 4 >= 0 && matrixBits[y - 1][x] == 0 && matrixBits[y - 2][x] == 0
                && matrixBits[y - 3][x] == 0 && matrixBits[y - 4][x] == 0)) {
          penalty += 40;
        }
      }
    }
    return penalty;
  }

  // Penalizes deviation of the dark-cell ratio from one half.
  static int applyMaskPenaltyRule4(ByteMatrix matrix) {
    int balPenalty = 0;
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();

    int numDarkCells = 0;
    for (int y = 0; y < height; y++) {
      byte[] row = array[y];
      for (int x = 0; x < width; x++) {
        if (row[x] == 1) {
          numDarkCells++;
        }
      }
    }
    // Example: 60 dark cells out of 100 gives |0.6 - 0.5| * 20 = 2, so the result is 20. A ratio
    // of 0.54 truncates to 0. An empty matrix gives 0/0 = NaN, and the int cast turns that into 0.
    int numTotalCells = matrix.getHeight() * matrix.getWidth();
    double darkRatio = (double) numDarkCells / numTotalCells;
    balPenalty = (int) (Math.abs(darkRatio - 0.5) * 20.0);

    return balPenalty * 10;
  }
}
