// Material's shared scratch rectangle for corner sizes, under the name that decompiled code reads.
package outline;

import android.graphics.RectF;

public final class OutlineBounds {
    public static final RectF SHARED_RECT = new RectF();

    private OutlineBounds() {
    }
}
