/*
 * Refreshes the selection strip and header once the selected list has been processed. It attaches
 * the activity's adapter to the recycler view, scrolls to the last item, counts videos and images
 * to build the subtitle, and tints the next button. It runs as the success consumer of the Single
 * built in FilePickerActivity and reads that activity's binding.
 */
package com.ralrito.xrecord.screenrecorder.view.file_picker

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.ralrito.xrecord.screenrecorder.R
import io.reactivex.rxjava3.functions.Consumer
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

internal  class ItemsUpdateConsumer(
    private val activity: FilePickerActivity,
    private val items: ArrayList<FilePickerItem>
) : Consumer<Unit> {
    override fun accept(unit: Unit) {

        val context = activity
        val list = items

        // Assigning the adapter again makes the recycler view rebind its rows from scratch.
        context.binding.recyclerView.adapter = context.adapter
        if (list.isNotEmpty()) {
            // Skipped on an empty list, where size - 1 would be -1.
            context.binding.recyclerView.smoothScrollToPosition(list.size - 1)
        }

        // file type 1 is a video, file type 2 an image
        var selectedVideos = 0
        var selectedImages = 0
        for (f in list) {
            when(f.type){
                1 -> {
                    selectedVideos++
                }
                2 -> {
                    selectedImages++
                }
                else -> {}
            }
        }
        // Counts below two take the singular string, so 0 and 1 both read as "video". For example,
        // 0 videos and 3 images give "0 " + video + "/ 3 " + Saved_photos.
        val videoString = if(selectedVideos<2) selectedVideos.toString() + ' ' + context.getString(R.string.video) else selectedVideos.toString() + ' ' + context.getString(
                    R.string.videos
                )
        val photoString = if(selectedImages<2) selectedImages.toString() + ' ' + context.getString(R.string.image) else selectedImages.toString() + ' ' + context.getString(
                    R.string.Saved_photos
                )

        context.binding.subtitleText.text = videoString + "/ " + photoString

        // Gray only when no video or image is chosen; items of other types do not count.
        val bgColor = if(selectedVideos==0&&selectedImages==0) R.color.gray_txt else R.color.primary

        context.binding.nextButton.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                bgColor
            )
        )
    }

}
