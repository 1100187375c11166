/*
 * Returns a new StringBuilder whose text begins as start.
 */
package android.support.v4.media;

/**
 * Shared string-building helper: starts a builder with the given text.
 */
public final class d_2 {
    public static StringBuilder b(String start) {
        return new StringBuilder(start);
    }
}
