/*
 * Decodes one UPC/EAN digit from a barcode row. recordPattern reads consecutive bar and space
 * widths into counters, and decodeDigit returns the index of the pattern they match most closely.
 * With L_AND_G_PATTERNS, an index of 10 or more names the reversed form of digit index minus 10.
 */
package app.barcode.upcean;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

/**
 * Digit decoding of the UPC/EAN extension readers: ZXing keeps its own decodeDigit and digit
 * patterns package-private, so the readers use these through OneDReader's helpers.
 */
abstract class UpcEanDigits extends OneDReader {

  /**
   * Passed to OneDReader's matching: the average variance a match must beat, and the limit for any
   * single width.
   */
  private static final float MAX_AVG_VARIANCE = 0.48f;
  private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

  /** Bar/space widths of the digits 0-9 in the odd-parity (L) code. */
  static final int[][] L_PATTERNS = {
      {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
      {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
  };

  /** The L patterns (0-9) followed by the even-parity G patterns (10-19), each an L pattern reversed. */
  static final int[][] L_AND_G_PATTERNS = new int[20][];

  static {
    for (int i = 0; i < 10; i++) {
      L_AND_G_PATTERNS[i] = L_PATTERNS[i];
      int[] reversed = new int[4];
      for (int j = 0; j < 4; j++) {
        // Reversing the widths: L digit 1, {2, 2, 2, 1}, becomes {1, 2, 2, 2} at index 11.
        reversed[j] = L_PATTERNS[i][3 - j];
      }
      L_AND_G_PATTERNS[i + 10] = reversed;
    }
  }

  /** Reads the digit at rowOffset into counters and returns the index of the closest pattern. */
  static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns)
      throws NotFoundException {
    recordPattern(row, rowOffset, counters);
    float bestVariance = MAX_AVG_VARIANCE;
    int bestMatch = -1;
    for (int i = 0; i < patterns.length; i++) {
      float variance = patternMatchVariance(counters, patterns[i], MAX_INDIVIDUAL_VARIANCE);
      // The strict comparison keeps the earlier index on a tie, and a pattern whose variance is
      // 0.48 or more never matches.
      if (variance < bestVariance) {
        bestVariance = variance;
        bestMatch = i;
      }
    }
    if (bestMatch < 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    return bestMatch;
  }
}
