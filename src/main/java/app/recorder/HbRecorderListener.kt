/*
 * Callbacks through which HbRecorder reports state changes, errors, progress text, finished file
 * paths and conversion events.
 */
package app.recorder

interface HbRecorderListener {
    fun onPause()
    fun onError(errorCode:Int,errorReason: String)
    fun onComplete(filePath: String)
    fun onProgress(progress:String)
    fun onStart()
    fun onStop()
    fun onConvertStart(filePath: String)
    fun onFfmpegError()
}
