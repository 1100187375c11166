/*
 * Updates the split panel's time labels from edit events and starts loading timeline images when a
 * frame event arrives. Position events set the current and total time texts. Frame events show the
 * item's trimmed length, run a TimelineImagesLoader on the io scheduler, and hand its result to
 * TimelineImagesConsumer on the main thread, with errors going to ErrorConsumer. Every other
 * status is ignored.
 */
package app.cydarel

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.exceptions.Exceptions
import androidx.lifecycle.Observer
import app.editvideo.EditVideoEvent
import app.editvideo.EditVideoStatus
import app.locale.TimeUtil
import video.model.EditVideoItem
import java.util.Objects

class EditVideoEventObserver(private val owner: EditSplitFragment): Observer<EditVideoEvent> {
    override fun onChanged(t: EditVideoEvent) {
        when (t.status) {
            EditVideoStatus.POSITION_CHANGE -> {
                // Both values must be Long: value1 feeds the current time text and value2 the
                // duration text. Any other type throws ClassCastException.
                val value1 = t.value1 as Long
                val value2 = t.value2 as Long
                owner.binding.currentTimeText.text = TimeUtil.formatDurationWithTenths(value1)
                owner.binding.durationText.text = TimeUtil.formatDurationWithTenths(value2)
            }
            EditVideoStatus.CREATE_FRAME -> {
                t.value1.let {
                    it as EditVideoItem
                    // Shows the trimmed length, for example endAt 9000 and startFrom 2500 give
                    // 6500 before formatting.
                    owner.binding.durationText.text = TimeUtil.formatDurationWithTenths(it.endAt - it.startFrom)
                    val frames = ne.a(TimelineImagesLoader(it, owner)).subscribeOn(Schedulers.io())
                    val mainThread = AndroidSchedulers.mainThread()
                    val tagLogger = EditSplitFragment.TimelineImagesConsumer(owner, it)
                    val observer = ConsumerSingleObserver(tagLogger, EditSplitFragment.ErrorConsumer)
                    Objects.requireNonNull(observer, "observer is null")
                    // dropped when the panel's view goes
                    owner.viewLoads.add(observer)
                    try {
                        frames.subscribe(ne.b_2(observer, mainThread))
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        Exceptions.throwIfFatal(e)
                        val nullPointerException = NullPointerException("subscribeActual failed")
                        nullPointerException.initCause(e)
                        throw nullPointerException
                    }
                }
            }
            else -> {}
        }
    }
}
