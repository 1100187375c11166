package app.floating.callbacks

import android.os.CountDownTimer
import utils.toGone
import com.ralrito.xrecord.screenrecorder.view.floating.RecordCountdownView

class RecordCountdownTimer(
    private val countdownView: RecordCountdownView,
    private val finishCallback: () -> Unit,
    time: Long,
) : CountDownTimer(time, 1000) {

    override fun onTick(millisUntilFinished: Long) {

        // Digits show only while over a second remains, e.g. 2500 ms shows "2"; the last tick goes
        // hides the view instead.
        if (millisUntilFinished > 1000) {
            countdownView.binding.text.text = (millisUntilFinished / 1000).toString()
        } else {
            countdownView.toGone()
        }
    }

    override fun onFinish() {
        countdownView.toGone()

        finishCallback()
    }
}
