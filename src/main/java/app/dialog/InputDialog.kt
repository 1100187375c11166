/*
 * Shows a centered text-entry dialog whose positive action is offered only while the entry is
 * acceptable. Construction prefills the field, puts the cursor at the end, schedules the keyboard
 * and attaches an InputTextWatcher, which toggles the error label and swaps the two positive
 * buttons through updateButtonState as the user types.
 */
package app.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import utils.toGone
import utils.toVisible
import com.ralrito.xrecord.screenrecorder.R
import app.binding.InputDialogBinding
import app.dispatch.ShowKeyboardTask

/**
 * The callback gets the typed text from btnPositive and onCancel from btnNegative (it may be null);
 * either button then closes the dialog.
 */
class InputDialog(
    context: Context?,
    titleText: String?,
    @JvmField val initialText: String?,
    errorText: String,
    positiveText: String?,
    negativeText: String?,
    @JvmField val callback: InputCallback?,
) :
    AlertDialog(context!!, R.style.CenterDialog) {
    lateinit var binding: InputDialogBinding

    init {
        binding = InputDialogBinding.inflate(layoutInflater)
        setView(binding.root)
        with(binding) {
            tvTitle.text = titleText
            etContent.setText(initialText)
            tvError.text = errorText
            btnPositive.text = positiveText
            btnPositiveUnEnabled.text = positiveText
            btnNegative.text = negativeText
            // The keyboard task runs on the main thread half a second after construction, not
            // immediately.
            val showKeyboardTask = ShowKeyboardTask(etContent, this@InputDialog.context, 2)
            with(etContent) {
                setSelection(text.length)
                Handler(Looper.getMainLooper()).postDelayed(showKeyboardTask, 500)
            }
            cancel()
            btnPositive.setOnClickListener { callback?.onInput(etContent.text.toString()); dismiss() }
            btnNegative.setOnClickListener { callback?.onCancel(); dismiss() }
            // The watcher holds this dialog and reads its binding and initialText, so binding must
            // already be inflated here.
            binding.etContent.addTextChangedListener(InputTextWatcher(this@InputDialog))
        }
    }

    /**
     * Shows the placeholder positive button and hides the real one; only btnPositive has a click
     * listener here, so no text reaches onInput while it is hidden.
     */
    fun updateButtonState() {
        with(binding) {
            btnPositiveUnEnabled.toVisible()
            btnPositive.toGone()
        }
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
