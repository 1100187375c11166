/*
 * Callbacks for show, hide, start, stop, record, resume, pause, reset, finish and close.
 */
package app.floating.callbacks

interface RecordControlListener {
    fun onShow()
    fun onHide()
    fun onStart2()
    fun onStop2()
    fun onRecord()
    fun onResume()
    fun onReset()
    fun onFinish()
    fun onClose()
    fun onRecordPause()
}
