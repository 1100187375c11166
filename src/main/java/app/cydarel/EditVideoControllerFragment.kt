/*
 * Main control panel of the video editor. onViewCreated fills the tool list, wires the seek slider
 * to the shared EditVideoViewModel and sends the model's events to ControllerEventHandler;
 * controlsAdapter stays null until PrepareAdapterCallable sets it. A tap on a tool goes through
 * onItemClick to openPanel, which pauses playback, sets loop mode and the activity's edit state,
 * shows the feature bar and adds the tool's fragment to R.id.linear_feature.
 */
package app.cydarel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.adapter.IconItemAdapter
import app.adapter.ThumbnailListAdapter
import app.binding.DualListSliderBinding
import app.editvideo.EditVideoViewModel
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditViewState
import listener.ItemClickListener
import video.model.VideoFeatureItem

/**
 * The video editor's main panel: the clips (tap selects, drag reorders), the seek slider over the
 * whole edit, and the tools, each of which opens its panel in the activity's feature area.
 * ControllerEventHandler applies the view model's events to it.
 */
class EditVideoControllerFragment : BaseFragment(R.layout.fragment_edit_video_controller), ItemClickListener {
    val binding by viewBinding(DualListSliderBinding::bind)
    val viewModel: EditVideoViewModel by activityViewModels()
    var controlsAdapter: ThumbnailListAdapter? = null

    val editActivity: EditVideoActivity
        get() = requireActivity() as EditVideoActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Entry order must match the positions in onItemClick: 0 trim, 1 speed, 2 volume, 3 cut, 4
        // split; moving an entry makes its tap open another panel.
        binding.featureList.adapter = IconItemAdapter(requireContext(), arrayListOf(
            VideoFeatureItem(R.drawable.ic_edit, getString(R.string.feature_trim)),
            VideoFeatureItem(R.drawable.ic_tool, getString(R.string.feature_speed)),
            VideoFeatureItem(R.drawable.ic_volume_on, getString(R.string.feature_volume)),
            VideoFeatureItem(R.drawable.ic_brush, getString(R.string.feature_cut)),
            VideoFeatureItem(R.drawable.ic_edit, getString(R.string.feature_split)),
        ), this)
        binding.seekSlider.addOnChangeListener { _, value, fromUser ->
            // Only drags made while paused move the preview, as on the activity's slider.
            if (fromUser && !editActivity.exoPlayer.isPlaying) viewModel.publishEventProcessingProgress(value, false)
        }
        viewModel.events.observe(viewLifecycleOwner, Observer(ControllerEventHandler(this)))
    }

    /** Trim, speed, volume, cut or split: the panel replaces the main controls until back or done. */
    override fun onItemClick(position: Int) {
        val activity = editActivity
        // Positions outside 0 to 4 do nothing. Trim, speed and volume reuse the activity's
        // fragment instances, while cut and split get a new fragment on every tap.
        when (position) {
            0 -> openPanel(activity.trimFragment, EditViewState.HISTORY_EDIT, true)
            1 -> openPanel(activity.speedFragment, EditViewState.FPS_EDIT, false)
            2 -> openPanel(activity.volumeFragment, EditViewState.RESOLUTION_EDIT, true)
            3 -> openPanel(EditCutTimelineFragment(), EditViewState.CUT_EDIT, true)
            4 -> openPanel(EditSplitFragment(), EditViewState.CUT_EDIT, true)
        }
    }

    /**
     * The trim, cut and split panels sit on the back stack (popFragment takes them away); the speed and volume
     * panels are removed by showFpsFragment and showVolumeFragment. Trim and volume loop the
     * selected clip while open.
     */
    private fun openPanel(panel: Fragment, state: EditViewState, loop: Boolean) {
        val activity = editActivity
        activity.pausePlayback()
        activity.setLoopMode(loop)
        activity.state = state
        activity.showFeatureBar()
        // add, not replace, so the panel goes on top of whatever the container already holds.
        val transaction = activity.supportFragmentManager.beginTransaction().add(R.id.linear_feature, panel)
        // The back stack choice keys on the state, not the panel: any panel opened with
        // HISTORY_EDIT or CUT_EDIT would go on the back stack.
        if (state == EditViewState.HISTORY_EDIT || state == EditViewState.CUT_EDIT) transaction.addToBackStack(null)
        // commit is asynchronous, so the panel attaches when the fragment manager runs the
        // transaction, not when this returns.
        transaction.commit()
    }
}
