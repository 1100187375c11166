/*
 * Thanks screen shown on first run. onCreate inflates the layout, checks that four child views
 * exist, and binds the root with the first text view. It then creates the preference store and
 * attaches a ClickHandler to that text view. Unlike the other screens, it never calls setupAll,
 * and each of its three setup overrides throws NotImplementedError if invoked.
 */
package com.ralrito.xrecord.screenrecorder.view.thanks

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.prefs.PreferenceStore
import carbon.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.listeners.ClickHandler
import kotlin.NotImplementedError as NotImplementedStub
import app.binding.CarbonTextBinding
import com.ralrito.xrecord.screenrecorder.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class ThanksActivity : Hilt_ThanksActivity() {
    lateinit var binding: CarbonTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenFlags()
        val view = layoutInflater.inflate(2131558447, null, false)
        // Binds the layout; the id of the first missing view is reported
        var missingId = 2131362016
        // missingId is advanced before each lookup, so the exception names the first view that is
        // absent.
        val textView = ViewBindings.findChildViewById<TextView>(view, 2131362016)
        if (textView != null) {
            missingId = 2131362909
            if (ViewBindings.findChildViewById<android.widget.TextView>(view, 2131362909) != null) {
                missingId = 2131362926
                if (ViewBindings.findChildViewById<android.widget.TextView>(view, 2131362926) != null) {
                    missingId = 2131362938
                    if (ViewBindings.findChildViewById<android.widget.TextView>(view, 2131362938) != null) {
                        // The cast fails with ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        val root = view as ConstraintLayout
                        binding = CarbonTextBinding(root, textView)
                        setContentView(root)
                        // The only assignment of the lateinit sharedPreferences. Reading it before
                        // onCreate reaches this line throws.
                        sharedPreferences = PreferenceStore(this)
                        // Receives this activity and the value 5.
                        binding.textView.setOnClickListener(ClickHandler(this, 5))
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Safe to leave throwing only because onCreate returns without calling setupAll.
     */
    override fun setupData() {
        throw NotImplementedStub()
    }

    override fun setupViews() {
        throw NotImplementedStub()
    }

    override fun setupListeners() {
        throw NotImplementedStub()
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    lateinit var sharedPreferences: PreferenceStore
}
