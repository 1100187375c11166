/*
 * Receives the tapped adapter position and the row holder, which may be null.
 */
package options

/**
 * Told which row of an option list was tapped.
 */
interface QualityListener {
    fun onQualitySelected(position: Int, holder: QualityViewHolder?)
}
