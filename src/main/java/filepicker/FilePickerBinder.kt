/*
 * Binds the picker layout by looking up its four required child views in a fixed order and
 * wrapping them, with the root cast to ConstraintLayout, in one binding object; the fragment's
 * viewBinding delegate calls it.
 */
package filepicker

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralrito.xrecord.screenrecorder.R
import app.binding.IconListLoadingBinding as FragmentFilePickerBinding

internal object FilePickerBinder : (View) -> FragmentFilePickerBinding {
  override fun invoke(view: View): FragmentFilePickerBinding {
    val rootView = view
    // Holds the ID being looked up, so the error names the first missing view: if both icons exist
    // but progressBar is absent, it names progressBar.
    var id: Int
    val icEmptyImage = view.findViewById<ImageView>(R.id.ic_empty_image)
    if (icEmptyImage != null) {
      id = R.id.ic_empty_video
      val icEmptyVideo = view.findViewById<ImageView>(R.id.ic_empty_video)
      if (icEmptyVideo != null) {
        id = R.id.progressBar
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        if (progressBar != null) {
          id = R.id.recycler_view
          val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
          if (recyclerView != null) {
            return FragmentFilePickerBinding(rootView as ConstraintLayout,icEmptyImage,
              icEmptyVideo,
              progressBar,
              recyclerView)
          }
        }
      }
    } else {
      id = R.id.ic_empty_image
    }
    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
  }
}
