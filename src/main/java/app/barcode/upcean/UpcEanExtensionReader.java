/*
 * Holds one two-digit and one five-digit extension reader, created together, plus the bar-width
 * pattern of the extension start guard.
 */
package app.barcode.upcean;

public final class UpcEanExtensionReader {

    public static final int[] EXTENSION_START_PATTERN = {1, 1, 2};

    public final UpcEanExtension2Reader twoDigitReader;
    public final UpcEanExtension5Reader fiveDigitReader;

    public UpcEanExtensionReader() {
        twoDigitReader = new UpcEanExtension2Reader();
        fiveDigitReader = new UpcEanExtension5Reader();
    }
}
