package app.cydarel

import com.ralrito.xrecord.screenrecorder.model.edit_video.EditVideoItem

class VolumeUiUpdater(
    private val owner: EditVolumeFragment,
    private val videos: ArrayList<EditVideoItem>
): je.a<Unit> {
    /**
     * Attaches the adapter first, then updates the slider and label. If no video is selected, both
     * keep their previous values.
     */
    override fun accept(t: Unit) {
        owner.binding.recyclerView.adapter = owner.adapter
        // show the volume of the selected video
        for (video in videos) {
            if (video.isSelected) {
                owner.binding.slider.value = video.volume
                owner.binding.subtitleText.text = "${video.volume}%"
                // Only the first selected video counts.
                break
            }
        }
    }
}
