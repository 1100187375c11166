/*
 * A Fragment base that inflates the given layout through Fragment's layout constructor, offers
 * toast and ad hooks, and clears Rx loads tied to the view. With the default 0, no view is
 * inflated unless onCreateView is overridden.
 */
package base

import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ads.AutoShowAd
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** Base of the app's fragments: the layout given, toasts, and the ad shown before leaving. */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {
    /** Shown before the screen the fragment opens next; its listener then opens it. */
    var autoSAD: AutoShowAd? = AutoShowAd()

    /** Names this screen to the ad shown from it. */
    fun getScreenName(): String = javaClass.simpleName

    /**
     * Empty hooks for subclasses that show a home native ad.
     */
    open fun showNativeHomeAd() {}

    open fun clearAdContainer() {}

    fun showToast(@StringRes resId: Int) {
        // requireContext throws once the fragment is detached, so call this only while it is
        // attached.
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Loads that fill this fragment's view (a timeline's frames): disposed with the view, so that
     * none lands on a view, or a fragment, that is gone.
     */
    val viewLoads = CompositeDisposable()

    override fun onDestroyView() {
        // clear, unlike dispose, leaves viewLoads usable when the view is created again from the
        // back stack.
        viewLoads.clear()
        super.onDestroyView()
    }
}
