package app.floating.callbacks

interface RecordControlListener {
    fun onShow()
    fun onHide()
    fun onStart2()
    fun onStop2()
    fun onPause2()
    fun onResume()
    fun onReset()
    fun onFinish()
    fun onRecordStart()
    fun onRecordStop()
}
