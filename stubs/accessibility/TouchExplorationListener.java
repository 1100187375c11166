// AndroidX's AccessibilityManagerCompat.TouchExplorationStateChangeListener (androidx.core) under
// the name that decompiled code uses.
package accessibility;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

public interface TouchExplorationListener extends AccessibilityManagerCompat.TouchExplorationStateChangeListener {
}
