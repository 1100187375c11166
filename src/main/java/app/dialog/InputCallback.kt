/*
 * onInput receives the entered text; onCancel carries no data.
 */
package app.dialog

/** InputDialog's buttons: OK with the typed text, or cancel. */
interface InputCallback {
    fun onInput(text: String)
    fun onCancel()
}
