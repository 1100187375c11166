// Stand-in for the ad library's Adjust switch (not served here): set when the Application starts
// Adjust, so the library knows whether to report ad revenue to it.
package presenter

object CompressVideoPresenter {
    @JvmField
    var adjustEnabled = false
}
