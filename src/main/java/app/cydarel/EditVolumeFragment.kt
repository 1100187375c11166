/*
 * Runs the editor's per-video volume panel. On view creation it posts a SET_VOLUME event with the
 * view model's videos to uiEvents, wires the title, slider and slider-touch listeners, and
 * observes the separate events stream for the view's lifetime. SET_VOLUME runs
 * PrepareVolumeAdapterCallable on the io scheduler and applies the result through VolumeUiUpdater
 * on the main thread. UPDATE_VOLUME redraws two rows and syncs the slider and percentage text with
 * the event's item.
 */
package app.cydarel

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Consumer
import base.BaseFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.adapter.ThumbnailListAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import app.compress.PlaybackClickListener
import app.compress.SettingsClickListener
import app.compress.SliderChangeListener
import app.editvideo.EditVideoEvent
import app.editvideo.EditVideoStatus
import app.editvideo.EditVideoViewModel
import video.model.EditVideoItem
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import java.util.Objects

class EditVolumeFragment : BaseFragment(R.layout.fragment_edit_volume) {
    val binding by viewBinding(VolumeBindingFactory)
    /**
     * Null until assigned elsewhere. VolumeUiUpdater installs it into the recycler view, and
     * UPDATE_VOLUME skips its row refresh while it is null.
     */
    var adapter: ThumbnailListAdapter? = null
    /**
     * Scoped to the hosting activity, so every fragment of that activity using activityViewModels
     * shares this instance and its events.
     */
    val viewModel: EditVideoViewModel by activityViewModels()
    /**
     * Throws ClassCastException if the fragment is hosted by any other activity type.
     */
    val editVideoActivity: EditVideoActivity get() = requireActivity() as EditVideoActivity

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewModel.uiEvents.setValue(EditVideoEvent(EditVideoStatus.SET_VOLUME, "", viewModel.videos))
        binding.titleText.setOnClickListener(SettingsClickListener(this, 1))
        binding.titleText.setOnClickListener(PlaybackClickListener(this, 1))
        binding.slider.addOnChangeListener(SliderChangeListener(this, 1))
        binding.slider.addOnSliderTouchListener(VolumeSliderListener(this))
        // Bound to the view lifecycle, so events stop arriving once the view is destroyed and its
        // binding is gone.
        viewModel.events.observe(viewLifecycleOwner) { data ->
            when (data.status) {
                EditVideoStatus.SET_VOLUME -> {
                    // Unchecked cast: the event must carry a list of EditVideoItem in value1.
                    val list = data.value1 as ArrayList<EditVideoItem>
                    // build the list off the main thread, then show it on the main thread
                    val single = ne.a(PrepareVolumeAdapterCallable(this, list)).subscribeOn(Schedulers.io())
                    val mainThread = AndroidSchedulers.mainThread()
                    val itemImageBinding =
                        ConsumerSingleObserver(VolumeUiUpdater(this, list), Consumer<Throwable> { error -> error.printStackTrace() })
                    Objects.requireNonNull(itemImageBinding, "observer is null")
                    try {
                        single.subscribe(ne.b_2(itemImageBinding, mainThread))
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        // Fatal errors pass through unchanged; other failures become a
                        // NullPointerException with the original as the cause.
                        Exceptions.throwIfFatal(e)
                        val nullPointerException = NullPointerException("subscribeActual failed")
                        nullPointerException.initCause(e)
                        throw nullPointerException
                    }
                }

                EditVideoStatus.UPDATE_VOLUME -> {
                    // Both values are adapter positions to redraw; a non-Int value throws
                    // ClassCastException.
                    val sliderValue1 = data.value1 as Int
                    val sliderValue2 = data.value2 as Int
                    adapter?.notifyItemChanged(sliderValue1)
                    adapter?.notifyItemChanged(sliderValue2)
                    // The slider and text are touched only while the fragment still has a view.
                    if (this.view != null) {
                        val value = data.extra as EditVideoItem
                        // Volume is an integer percentage, for example 80 sets the slider to 80.0
                        // and the text to 80%.
                        binding.slider.value = value.volume.toFloat()
                        val volumeText = "${value.volume}%"
                        binding.subtitleText.text = volumeText
                    }
                }

                else -> {}
            }
        }


    }

}
