/*
 * Installs the fragment's adapter into the recycler view once preparation completes, then loads
 * the first selected video's volume into the slider and percentage text. If no video is selected,
 * both keep their current values.
 */
package app.cydarel

import io.reactivex.rxjava3.functions.Consumer
import video.model.EditVideoItem

class VolumeUiUpdater(
    private val owner: EditVolumeFragment,
    private val videos: ArrayList<EditVideoItem>
): Consumer<Unit> {
    override fun accept(t: Unit) {
        owner.binding.recyclerView.adapter = owner.adapter
        // show the volume of the selected video
        for (video in videos) {
            if (video.selected) {
                owner.binding.slider.value = video.volume.toFloat()
                owner.binding.subtitleText.text = "${video.volume}%"
                break
            }
        }
    }
}
