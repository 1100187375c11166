/*
 * Keeps the compress screen's inputs (video, chosen short side, quality level, helper) and turns
 * them into CompressVideoState values on state. refresh() reads video and selectedResolution on
 * the calling thread and sets state directly, so it must run on the main thread after video is
 * assigned. The ProcessListener callbacks can arrive from the compression's thread. They only post
 * work to mainHandler, so every state change they cause happens on the main looper, in the order
 * the callbacks came.
 */
package compress

import android.os.Handler
import android.os.Looper
import ads.DelayedTaskRunnable
import app.dispatch.DispatchRunnable
import androidx.lifecycle.MutableLiveData
import app.media.convert.CompressVideoHelper
import app.media.convert.ProcessListener
import base.BaseViewModel
import video.model.EditResolutionItem
import video.model.EditVideoItem

/**
 * View model of the compress screen: the video, the resolution choice and the states posted to the
 * screen. VideoCompressTask reports to it as the ProcessListener of the running compression; every
 * report is posted to the main thread.
 */
class CompressVideoPresenter : BaseViewModel(), ProcessListener {
    @JvmField
    val state = MutableLiveData<CompressVideoState>()

    /**
     * Read by refresh(); reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var video: EditVideoItem

    /** The short side of the output, in pixels. */
    @JvmField
    var selectedResolution = 0

    val resolutions = ArrayList<EditResolutionItem>()

    /** Bit-rate level of the output video, in bits per second: 0 a quarter, 1 a half, 2 all of width x height. */
    @JvmField
    var quality = 2

    @JvmField
    var helper: CompressVideoHelper? = null

    /**
     * Bound to the main looper so that posted work may use state.value, which LiveData allows only
     * on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posts the estimated output size for the selected resolution: the input size scaled by the
     * ratio of the areas. A resolution above the video's short side would enlarge it instead.
     */
    fun refresh() {
        val shortSide = minOf(video.width, video.height)
        // A zero or negative short side is reported like a too-large choice, which keeps the
        // division below from running with a zero divisor.
        if (shortSide < selectedResolution || shortSide <= 0) {
            state.value = CompressVideoState(CompressVideoState.TYPE_RESOLUTION_TOO_LOW, "")
        } else {
            // Size grows with area, so the ratio is squared: a 1920x1080 video of 100 MB at 720
            // gives a scale of 0.667 and an estimate of about 44 MB.
            val scale = selectedResolution.toDouble() / shortSide
            state.value = CompressVideoState(
                CompressVideoState.TYPE_SET_ESTIMATE_FILE_SIZE, "", (video.size * scale * scale).toLong()
            )
        }
    }

    override fun onStart() {
        mainHandler.post { state.value = CompressVideoState(CompressVideoState.TYPE_SHOW_LOADING, "") }
    }

    override fun onMessage(msg: String) {
        mainHandler.post(DispatchRunnable(this, msg, 3))
    }

    override fun onCancel() {
        mainHandler.post { state.value = CompressVideoState.error("Cancel") }
    }

    override fun onError() {
        mainHandler.post { state.value = CompressVideoState.error("Error") }
    }

    override fun onComplete(outputPath: String) {
        mainHandler.post(DelayedTaskRunnable(this, outputPath, 3))
    }
}
