/*
 * Decodes a two-digit UPC/EAN extension from one image row, starting where the extension's start
 * guard ended. Each digit comes from UpcEanDigits.decodeDigit, where a match of 10 or more counts
 * as G-set and gives the digit bestMatch % 10. The pair is accepted only when its value modulo 4
 * equals the bit pattern of its G-set matches. A Result then carries the digits, two end points
 * and the value as issue-number metadata.
 */
package app.barcode.upcean;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.UPCEANReader;

import java.util.EnumMap;
import java.util.Map;

public final class UpcEanExtension2Reader {

  /**
   * Scratch widths and a text buffer, cleared at the start of each decodeRow call and reused, so
   * one instance decodes one row at a time.
   */
  public final int[] counters = new int[4];
  public final StringBuilder resultBuilder = new StringBuilder();

  public Result decodeRow(int rowNumber, BitArray row, int[] extensionStartRange)
      throws NotFoundException {

    StringBuilder result = resultBuilder;
    result.setLength(0);

    int[] counters = this.counters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = extensionStartRange[1];

    int checkParity = 0;

    for (int x = 0; x < 2 && rowOffset < end; x++) {
      int bestMatch = UpcEanDigits.decodeDigit(row, counters, rowOffset, UpcEanDigits.L_AND_G_PATTERNS);
      result.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        // Moves past the digit by the total of the widths decodeDigit just measured.
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        // The first digit sets bit 1 and the second sets bit 0; "13" needs 13 % 4 = 1, so only its
        // second digit may be G-set.
        checkParity |= 1 << (1 - x);
      }
      if (x != 1) {
        // Read off separator if not last
        rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
      }
    }

    // The loop stops early when the row ends, which leaves fewer digits than this needs.
    if (result.length() != 2) {
      throw NotFoundException.getNotFoundInstance();
    }

    if (Integer.parseInt(result.toString()) % 4 != checkParity) {
      throw NotFoundException.getNotFoundInstance();
    }

    String resultString = result.toString();
    Map<ResultMetadataType,Object> extensionData = parseExtensionString(resultString);

    Result extensionResult =
        new Result(
            resultString,
            null, // no natural byte representation for these barcodes
            new ResultPoint[] {
              new ResultPoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, rowNumber),
              new ResultPoint(rowOffset, rowNumber)
            },
            BarcodeFormat.UPC_EAN_EXTENSION);
    if (extensionData != null) {
      extensionResult.putAllMetadata(extensionData);
    }
    return extensionResult;
  }

  private static Map<ResultMetadataType,Object> parseExtensionString(String raw) {
    if (raw.length() != 2) {
      return null;
    }
    Map<ResultMetadataType,Object> result = new EnumMap<>(ResultMetadataType.class);
    // Integer.valueOf drops a leading zero, so "05" is stored as 5.
    result.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(raw));
    return result;
  }
}
