/*
 * Runnable that focuses the view and then asks the input method service to show the soft keyboard
 * for it.
 */
package app.dispatch

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Focuses the view and opens the soft keyboard on it (InputDialog's text field). kind is the
 * merged-lambda selector the dialog passes (2); this is its only use.
 */
class ShowKeyboardTask(private val view: View, private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        // Focus comes first because showSoftInput acts only for the view that has input focus.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
