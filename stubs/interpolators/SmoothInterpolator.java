// An AndroidX interpolator (androidx.interpolator) under the name that decompiled animation code
// uses; which one is not known here: FastOutSlowInInterpolator (the other decompiled name,
// interpolation.SmoothInterpolator, is LinearOutSlowInInterpolator).
package interpolators;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class SmoothInterpolator extends FastOutSlowInInterpolator {
}
