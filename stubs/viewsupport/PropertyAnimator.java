// Stand-in for AndroidX's ViewPropertyAnimatorCompat (androidx.core) under the name that decompiled
// code uses; it only names the values of ViewHelper.ANIMATOR_MAP.
package viewsupport;

/**
 * Unlike ViewPropertyAnimatorCompat, this class has no methods and no instances.
 */
public final class PropertyAnimator {
    private PropertyAnimator() {
    }
}
