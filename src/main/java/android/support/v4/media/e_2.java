/*
 * Appends text and then the char last to the caller's builder, and returns all it now holds,
 * earlier contents included.
 */
package android.support.v4.media;

/**
 * Shared string-building helper: appends a text and a closing character and returns the text.
 */
public final class e_2 {
    public static String b(StringBuilder builder, String text, char last) {
        return builder.append(text).append(last).toString();
    }
}
