/*
 * Extends the ZXing finder-pattern locator, passing the bit matrix and point callback straight to
 * it. Adds a shared empty FinderPatternInfo array and a comparator for ordering found patterns.
 */
package app.qrcode;

import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.io.Serializable;
import java.util.Comparator;

public final class QrFinderPatterns extends FinderPatternFinder {

    public static final FinderPatternInfo[] EMPTY_INFO = new FinderPatternInfo[0];

    public QrFinderPatterns(BitMatrix image, ResultPointCallback resultPointCallback) {
        super(image, resultPointCallback);
    }

    // Orders patterns by estimated module size, largest first.
    public static final class ModuleSizeComparator implements Serializable, Comparator<FinderPattern> {
        @Override
        public final int compare(FinderPattern o1, FinderPattern o2) {
            double ms1 = o1.getEstimatedModuleSize();
            double ms2 = o2.getEstimatedModuleSize();
            // Subtracting o1 from o2 sorts the larger size first: sizes 3.0 and 2.0 give diff -1.0
            // and return -1. A NaN size returns 0, since both tests fail.
            final double diff = ms2 - ms1;
            if (diff < 0.0D) {
                return -1;
            } else {
                return diff > 0.0D ? 1 : 0;
            }
        }
    }
}
