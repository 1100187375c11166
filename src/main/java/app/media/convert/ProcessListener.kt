/*
 * Callbacks a media job reports through: start, progress text, cancel, error, and completion with
 * an output path.
 */
package app.media.convert

interface ProcessListener {
    fun onStart()
    fun onMessage(msg: String)
    fun onCancel()
    fun onError()
    fun onComplete(outputPath: String)
}
