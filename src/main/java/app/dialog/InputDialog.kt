package app.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.e_2
import androidx.appcompat.widget.j_2
import app.R
import app.binding.InputDialogBinding
import app.dispatch.ShowKeyboardTask

/**
 * The callback gets the typed text from btnPositive and onCancel from btnNegative. It may be null,
 * and then clicks do nothing.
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
    e_2(context, R.style.CenterDialog) {
    lateinit var binding: InputDialogBinding

    init {
        binding = InputDialogBinding.inflate(layoutInflater)
        c(binding.root)
        with(binding) {
            tvTitle.text = titleText
            etContent.setText(initialText)
            tvError.text = errorText
            btnPositive.text = positiveText
            btnPositiveUnEnabled.text = positiveText
            btnNegative.text = negativeText
            val showKeyboardTask = ShowKeyboardTask(etContent, this@InputDialog.context, 2)
            with(etContent) {
                // This puts the caret at the end of the prefilled text.
                setSelection(text.length)
                // The keyboard task runs 500 ms later on the main looper, not during init.
                Handler(Looper.getMainLooper()).postDelayed(showKeyboardTask, 500)
            }
            cancel()
            btnPositive.setOnClickListener { callback?.onInput(etContent.text.toString()) }
            btnNegative.setOnClickListener { callback?.onCancel() }
            // The watcher is added after setText, so the prefilled text does not trigger it.
            binding.etContent.addTextChangedListener(InputTextWatcher(this@InputDialog))
        }
    }

    /**
     * InputTextWatcher calls this for invalid, unchanged or blank input.
     */
    fun updateButtonState() {
        with(binding) {
            j_2.A(btnPositiveUnEnabled)
            j_2.m(btnPositive)
        }
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
