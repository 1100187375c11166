package app.floating.callbacks

import android.os.CountDownTimer
import androidx.appcompat.widget.j_2
import com.ralrito.xrecord.screenrecorder.view.floating.RecordCountdownView

class RecordCountdownTimer(
    private val countdownView: RecordCountdownView,
    private val finishCallback: () -> Unit,
    time: Long,
) : CountDownTimer(time, 1000) {

    override fun onTick(millisUntilFinished: Long) {

        // Digits show only while over a second remains, e.g. 2500 ms shows "2"; the last tick goes
        // to j_2.m instead.
        if (millisUntilFinished > 1000) {
            countdownView.binding.text.text = (millisUntilFinished / 1000).toString()
        } else {
            j_2.m(countdownView)
        }
    }

    override fun onFinish() {
        j_2.m(countdownView)

        finishCallback()
    }
}
