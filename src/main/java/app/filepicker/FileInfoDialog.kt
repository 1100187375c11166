/*
 * Shows a bottom sheet with details of one FilePickerItem: thumbnail, format, resolution, size,
 * duration and an estimate of its size after scaling down. The init block inflates the layout, and
 * setupViews binds it, fills every field, shows the dialog and wires five action rows. Each row
 * hands the item back to the FileSelectionListener with one of the companion flags, leaving the
 * action itself to the listener.
 */
package app.filepicker

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.FileInfoBinding
import app.locale.TimeUtil
import callback.FileSelectionListener
import carbon.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import config.Constants
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import storage.StorageInfo
import java.io.File

class FileInfoDialog(
    context: Context, val item: FilePickerItem,
    val listener: FileSelectionListener
) : BottomSheetDialog(context, 2132083367) {

    lateinit var binding: FileInfoBinding

    init {
        // The view is inflated with no parent because setContentView attaches it later in
        // setupViews.
        val view = layoutInflater.inflate(2131558473, null, false)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // These two lookups keep no reference but still throw when the views are missing, so a
        // layout without them fails here.
        requireView<ConstraintLayout>(2131362159)
        requireView<carbon.widget.ConstraintLayout>(2131362161)
        val tvEstimatedSize = requireView<TextView>(2131362287)
        val tvOriginalSize = requireView<TextView>(2131362288)
        val layoutShare = requireView<LinearLayout>(2131362446)
        val layoutSetting = requireView<LinearLayout>(2131362450)
        val layoutOpen = requireView<LinearLayout>(2131362451)
        val layoutRename = requireView<LinearLayout>(2131362472)
        val layoutSelect = requireView<LinearLayout>(2131362477)
        val tvDuration = requireView<TextView>(2131362889)
        val tvSize = requireView<TextView>(2131362950)
        val tvResolution = requireView<TextView>(2131362957)
        val tvFormat = requireView<TextView>(2131362958)
        val imgThumbnail = requireView<ShapeableImageView>(2131362970)
        binding = FileInfoBinding(
            view as android.widget.LinearLayout, tvEstimatedSize, tvOriginalSize, layoutShare,
            layoutSetting, layoutOpen, layoutRename, layoutSelect, tvDuration, tvSize,
            tvResolution, tvFormat, imgThumbnail
        )

        val requestBuilder = Glide.with(context)
            .load(item.path)
            .fitCenter()
            .placeholder(2131231263)
        requestBuilder.into(binding.imgThumbnail)
        // The format is the file extension, the text after the last dot of the file name, or empty
        // when the name has no dot.
        binding.tvFormat.text = File(item.path).extension
        // Shows the shorter side followed by P. It uses the width with one label when the item is
        // no wider than tall, and the height with the other label otherwise, so a 1080 by 1920
        // item shows 1080P.
        if (item.width <= item.height) binding.tvResolution.text =
            "${item.width}P (" + context.getString(2132017595) + ")"
        else binding.tvResolution.text = "${item.height}P (" + context.getString(2132017460) + ")"
        binding.tvSize.text = StorageInfo.formatSize(item.size)
        binding.tvDuration.text = TimeUtil.formatDuration(item.duration)
        // Adds the strike-through flag while keeping any paint flags already set on the view.
        binding.tvOriginalSize.paintFlags = binding.tvOriginalSize.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvOriginalSize.text = StorageInfo.formatSize(item.size)


        //get size video compress
        val width = item.width
        val height = item.height
        val sizeFile = item.size

        // Picks the first entry of Constants.resolutions that is strictly below the shorter side,
        // in list order, and falls back to the last entry when none is below it. With a shorter
        // side of 1080 and 720 as the first entry below it, resolution is 720.
        val minDim = if (width < height) width else height
        var matched: Int? = null
        for (resItem in Constants.resolutions) {
            if (minDim > resItem) {
                matched = resItem
                break
            }
        }
        val resolution = matched ?: Constants.resolutions.last()
        var resultWidth = width.toLong()
        var resultHeight = height.toLong()

        // The shorter side becomes the chosen resolution and the longer side keeps the aspect
        // ratio: a 1080 by 1920 video with resolution 720 gives 720 by 1280.
        if (width < height) {
            // Portrait video
            resultWidth = resolution.toLong()
            resultHeight = (height.toFloat() / width.toFloat() * resultWidth).toLong()
        } else if (width > height) {
            // Landscape video
            resultHeight = resolution.toLong()
            resultWidth = (width.toFloat() / height.toFloat() * resultHeight).toLong()
        } else {
            // Square video
            resultHeight = resolution.toLong()
            resultWidth = resultHeight
        }

        // estimated size at the target resolution
        val estimatedSize = if (resultWidth < resultHeight) {
            resultWidth.toFloat() / width.toFloat() * sizeFile
        } else {
            resultHeight.toFloat() / height.toFloat() * sizeFile
        }

        binding.tvEstimatedSize.text = " ≈ ${StorageInfo.formatSize(estimatedSize.toLong())}"

        setCancelable(true)
        setContentView(binding.root)
        show()

        binding.layoutOpen.setOnClickListener {
            listener.onFileSelected(item, NONE_FLAG)
        }
        binding.layoutShare.setOnClickListener {
            listener.onFileSelected(item, FLAG_SHARE)
        }
        binding.layoutSelect.setOnClickListener {
            listener.onFileSelected(item, FLAG_SELECT)

        }
        binding.layoutRename.setOnClickListener {
            listener.onFileSelected(item, FLAG_RENAME)
        }
        binding.layoutSetting.setOnClickListener {
            listener.onFileSelected(item, FLAG_EDIT)
        }
    }

    /**
     * Each flag is a separate bit and NONE_FLAG is zero, so the listener can tell the five rows
     * apart by value.
     */
    companion object {
        const val NONE_FLAG = 0x000000
        const val FLAG_SHARE = 0x000001
        const val FLAG_SELECT = 0x000002
        const val FLAG_RENAME = 0x000004
        const val FLAG_EDIT = 0x000008
    }
}
