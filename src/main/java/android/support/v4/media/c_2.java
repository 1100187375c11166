/*
 * Appends first then last to the caller's builder, which keeps the change, and returns the
 * builder's whole text.
 */
package android.support.v4.media;

/**
 * Shared string-building helper: appends two parts and returns the text.
 */
public final class c_2 {
    public static String d(StringBuilder builder, String first, String last) {
        return builder.append(first).append(last).toString();
    }
}
