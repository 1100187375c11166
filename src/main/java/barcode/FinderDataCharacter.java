/*
 * A zxing RSS DataCharacter that also keeps the finder pattern passed in at construction.
 */
package barcode;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class FinderDataCharacter extends DataCharacter {
	/**
	 * The constructor does not assign this field, so it stays 0 until set; the value argument goes
	 * only to the parent.
	 */
	public int value;
	public final FinderPattern finderPattern;

	public FinderDataCharacter(final int value, final int checksumPortion, final FinderPattern finderPattern) {
		super(value, checksumPortion);
		this.finderPattern = finderPattern;
	}
}
