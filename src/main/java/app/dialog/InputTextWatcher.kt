/*
 * Checks the dialog's text on every edit: forbidden file-name characters first, then whether the
 * text differs from the initial value and is not blank, and sets the error label and positive
 * buttons to match.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import utils.toGone
import utils.toVisible
import app.locale.FileUtil

class InputTextWatcher(@JvmField val dialog: InputDialog) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        val userInput = charSequence.toString()
        with(dialog.binding) {
            for (fileName in FileUtil.invalidFileNameChars) {
                // The first forbidden entry found shows the error and returns early, so the later
                // check cannot re-enable the button.
                if (userInput.contains(fileName)) {
                    tvError.toVisible()
                    dialog.updateButtonState()
                    return
                }
            }
            try {
                tvError.visibility = View.INVISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With initial text "clip", typing "clip2" enables confirming, while "clip" or "  "
            // keeps it disabled.
            if (charSequence.toString() != dialog.initialText && !charSequence.toString().isBlank()) {
                btnPositive.toVisible()
                btnPositiveUnEnabled.toGone()
            } else {
                dialog.updateButtonState()
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {}
}
