// AndroidX's ViewCompat (androidx.core) under the names that decompiled code uses: its map of the
// views' property animators, and setting a view's accessibility importance.
package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static final WeakHashMap<View, PropertyAnimator> ANIMATOR_MAP = new WeakHashMap<>();

    private ViewHelper() {
    }

    public static final class AccessibilityImpl {
        private AccessibilityImpl() {
        }

        public static void setImportantForAccessibility(View view, int mode) {
            ViewCompat.setImportantForAccessibility(view, mode);
        }
    }
}
