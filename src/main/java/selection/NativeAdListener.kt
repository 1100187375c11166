/*
 * Two no-argument callbacks, one per ad event, with no ad passed.
 */
package selection

/**
 * Told by BaseActivity's ad listeners when a native ad has loaded (show it) or has closed (clear its
 * container).
 */
interface NativeAdListener {
    fun onAdLoaded()
    fun onAdClosed()
}
