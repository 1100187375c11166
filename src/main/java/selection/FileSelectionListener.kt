package selection

/**
 * Told by BaseActivity's ad listeners when an ad has loaded (show it) or has closed (clear its
 * container).
 */
interface FileSelectionListener {
    fun onAdLoaded()
    fun onAdClosed()
}
