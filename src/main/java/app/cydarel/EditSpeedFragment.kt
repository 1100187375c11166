/*
 * Speed panel of the video editor, shown inside EditVideoActivity. Its back and done buttons hand
 * control back to the activity, touches on the slider go to SpeedSliderStopListener, and events
 * from the EditVideoViewModel it shares with the activity go to PlaybackSpeedObserver while its
 * view exists. Both helpers receive this fragment, so they reach the binding, view model and
 * activity through it. BindingFactory builds the binding by finding each child view by id.
 */
package app.cydarel

import base.BaseFragment
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.google.android.material.slider.Slider
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import androidx.lifecycle.Observer
import app.binding.SliderPanelBinding as FragmentEditSpeedBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.editvideo.EditVideoViewModel

/**
 * Fragment for editing the video speed.
 */
class EditSpeedFragment : BaseFragment(R.layout.fragment_edit_speed) {

    /**
     * Created on first read from the fragment's root view by BindingFactory; read it only while
     * that view exists, not from a callback that outlives it.
     */
    val binding: FragmentEditSpeedBinding by viewBinding(BindingFactory)
    /**
     * activityViewModels shares one EditVideoViewModel with the host activity and its other
     * fragments.
     */
    val viewModel: EditVideoViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind events
        binding.backButton.setOnClickListener {
            // The speed panel is opened without a back stack entry, so back is handled here
            // through showFpsFragment rather than by popping the back stack.
            editActivity.showFpsFragment(true)
        }
        binding.doneButton.setOnClickListener {
            editActivity.showDoneLayout()
        }
        binding.slider.addOnSliderTouchListener(SpeedSliderStopListener(this))

        // Observing with viewLifecycleOwner stops updates once this fragment's view is destroyed.
        viewModel.events.observe(viewLifecycleOwner, Observer(PlaybackSpeedObserver(this)))
    }

    val editActivity: EditVideoActivity
        get() {
            // Throws ClassCastException if hosted by any other activity.
            return requireActivity() as EditVideoActivity
        }

    private object BindingFactory : (View) -> FragmentEditSpeedBinding {

        /**
         * p1 is the fragment's root view; all four lookups search its children.
         */
        override fun invoke(p1: View): FragmentEditSpeedBinding {
            // id of the view being looked up, reported when it is missing
            var id = 2131362373
            // Views are looked up in order, and the first missing one ends the chain with its id
            // in the exception.
            val backButton = ViewBindings.findChildViewById<ImageView>(p1, 2131362373)
            if (backButton != null) {
                id = 2131362432
                // This layout is only checked for presence and is not passed to the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(p1, 2131362432) != null) {
                    id = 2131362762
                    val speedSlider = ViewBindings.findChildViewById<Slider>(p1, 2131362762)
                    if (speedSlider != null) {
                        id = 2131362923
                        val doneButton = ViewBindings.findChildViewById<TextView>(p1, 2131362923)
                        if (doneButton != null) {
                            // The root must be a ConstraintLayout, or this cast throws.
                            p1 as ConstraintLayout
                            return FragmentEditSpeedBinding(p1, backButton, speedSlider, doneButton)
                        }
                    }
                }
            }
            // Reached only after a lookup returned null; getResourceName turns the saved id into
            // its resource name for the message.
            throw NullPointerException("Missing required view with ID: " + p1.resources.getResourceName(id))
        }
    }
}
