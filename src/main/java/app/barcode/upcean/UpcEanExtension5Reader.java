/*
 * Decodes a five-digit UPC/EAN extension from one row, reading digits the same way as the
 * two-digit reader but with a different check. The pattern of digits that matched the G set must
 * appear in CHECK_DIGIT_ENCODINGS, and its index must equal a weighted checksum of the five
 * digits. A valid read becomes a Result whose metadata holds a formatted price when the digits
 * describe one.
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

public final class UpcEanExtension5Reader {

  public static final int[] CHECK_DIGIT_ENCODINGS = {0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05};

  /**
   * Reused by every call and cleared at the start of decodeRow.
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

    int lgPatternFound = 0;

    for (int x = 0; x < 5 && rowOffset < end; x++) {
      int bestMatch = UpcEanDigits.decodeDigit(row, counters, rowOffset, UpcEanDigits.L_AND_G_PATTERNS);
      result.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        // Digit x sets bit 4-x, so the first digit maps to the highest of the five bits.
        lgPatternFound |= 1 << (4 - x);
      }
      if (x != 4) {
        // Read off separator if not last
        rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
      }
    }

    // Fewer than five digits means the row ended before the extension did.
    if (result.length() != 5) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Throws if the G pattern matches no table entry; otherwise gives that entry's index.
    int checkDigit = determineCheckDigit(lgPatternFound);
    if (extensionChecksum(result.toString()) != checkDigit) {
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

  /**
   * Digits at an even distance from the end get weight 3, the others weight 9, and the total is
   * taken mod 10. For "51234": (3+1)*3 = 12, plus 4+2+5 gives 23, times 3 gives 69, so the result
   * is 9.
   */
  private static int extensionChecksum(CharSequence s) {
    int length = s.length();
    int sum = 0;
    for (int i = length - 2; i >= 0; i -= 2) {
      sum += s.charAt(i) - '0';
    }
    sum *= 3;
    for (int i = length - 1; i >= 0; i -= 2) {
      sum += s.charAt(i) - '0';
    }
    sum *= 3;
    return sum % 10;
  }

  /**
   * Linear search over the ten entries; the matching index is the check digit.
   */
  private static int determineCheckDigit(int lgPatternFound) throws NotFoundException {
    for (int d = 0; d < 10; d++) {
      if (lgPatternFound == CHECK_DIGIT_ENCODINGS[d]) {
        return d;
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  /**
   * Returns null for codes that carry no price, so the Result then gets no metadata.
   */
  private static Map<ResultMetadataType,Object> parseExtensionString(String raw) {
    if (raw.length() != 5) {
      return null;
    }
    String price = parseExtension5String(raw);
    if (price == null) {
      return null;
    }
    Map<ResultMetadataType,Object> result = new EnumMap<>(ResultMetadataType.class);
    result.put(ResultMetadataType.SUGGESTED_PRICE, price);
    return result;
  }

  // First digit selects the currency; the remaining four digits are the amount in hundredths.
  private static String parseExtension5String(String raw) {
    String currency;
    switch (raw.charAt(0)) {
      case '0':
        currency = "\u00a3";
        break;
      case '5':
        currency = "$";
        break;
      case '9':
        // Special codes that are not plain amounts
        if (raw.equals("90000")) {
          return null;
        }
        if (raw.equals("99990")) {
          return "Used";
        }
        if (raw.equals("99991")) {
          return "0.00";
        }
        // Other codes starting with 9 are printed as plain amounts with no symbol.
        currency = "";
        break;
      default:
        currency = "";
        break;
    }
    // The last four digits are hundredths: "51999" gives 1999, so units "19" and hundredths 99,
    // returned as "$19.99".
    int rawAmount = Integer.parseInt(raw.substring(1));
    String unitsString = String.valueOf(rawAmount / 100);
    int hundredths = rawAmount % 100;
    // Pads a single-digit value so that 1005 gives "10.05", not "10.5".
    String hundredthsString =
        hundredths < 10 ? "0".concat(String.valueOf(hundredths)) : String.valueOf(hundredths);
    return currency + unitsString + "." + hundredthsString;
  }
}
