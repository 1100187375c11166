/*
 * Builds the volume panel's binding from its inflated root, serving as the factory the viewBinding
 * delegate calls. Each required child is looked up by id, and a missing one throws
 * NullPointerException naming that id's resource name. The layoutLock, layoutEdit, layoutSwitch
 * and switchText lookups only check that the view exists, because the binding keeps just the root
 * plus six views.
 */
package app.cydarel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ralrito.xrecord.screenrecorder.R
import app.binding.SettingsListBinding as FragmentEditVolumeBinding

object VolumeBindingFactory : Function1<View, FragmentEditVolumeBinding> {
    override fun invoke(view: View): FragmentEditVolumeBinding {
        // Lookups run in order and the first missing id throws, so the message names only that
        // one.
        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.iconView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iconView))
        // Checked for presence only; the found view is discarded.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutLock)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutLock))
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutEdit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutEdit))
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutSwitch)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(
                        R.id.layoutSwitch
                    )
            )
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
        val slider = ViewBindings.findChildViewById<Slider>(view, R.id.slider)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.slider))
        val switchButton = ViewBindings.findChildViewById<SwitchMaterial>(view, R.id.switchButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.switchButton))
        ViewBindings.findChildViewById<TextView>(view, R.id.switchText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.switchText))
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.titleText))
        val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.subtitleText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.subtitleText))
        // the root view must be a ConstraintLayout
        view as ConstraintLayout
        // Argument order must match the binding's constructor: root, icon, recycler, slider,
        // switch, title, subtitle.
        return FragmentEditVolumeBinding(view, iconView, recyclerView, slider, switchButton, titleText, subtitleText)
    }
}
