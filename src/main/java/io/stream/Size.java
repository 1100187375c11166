/*
 * Immutable width-and-height pair that prints as width, "x", height.
 */
package io.stream;

public final class Size {

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Swaps width and height unless the orientation is a multiple of 180.
    public Size(int inWidth, int inHeight, int orientation) {
        // Example: 1920 by 1080 at orientation 90 gives 90 % 180 = 90, so the size becomes
        // 1080x1920; at 0 or 180 it stays 1920x1080, and -90 also swaps.
        boolean isOrientationLandscapeOrSeascape = orientation % 180 == 0;
        width = isOrientationLandscapeOrSeascape ? inWidth : inHeight;
        height = isOrientationLandscapeOrSeascape ? inHeight : inWidth;
    }

    public final int width;

    public final int height;

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
