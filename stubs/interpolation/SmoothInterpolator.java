// AndroidX's LinearOutSlowInInterpolator (androidx.interpolator) under the name that decompiled
// animation code uses.
package interpolation;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class SmoothInterpolator extends LinearOutSlowInInterpolator {
}
