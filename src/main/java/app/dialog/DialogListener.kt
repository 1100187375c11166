/*
 * Callbacks a dialog reports to: either button choice, then closing.
 */
package app.dialog

interface DialogListener {
    fun onConfirm()
    fun onCancel()
    fun onDismiss()
}
