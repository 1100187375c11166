/*
 * Passes each Int it receives to the shared view model's selectVideo.
 */
package app.cydarel

class VolumeProgressUpdater(private val owner: EditVolumeFragment): (Int) -> Unit {
    override fun invoke(t: Int) {
        t.toInt().let {
            owner.viewModel.selectVideo(it)
        }
    }
}
