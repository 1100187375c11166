/*
 * Eager singleton; the private constructor means getInstance always returns the one instance the
 * companion builds.
 */
package settings

/** The ad library's settings holder; the splash flows only require that it exists. */
class AdsSettings private constructor() {
    companion object {
        private val instance = AdsSettings()

        @JvmStatic
        fun getInstance(): AdsSettings = instance
    }
}
