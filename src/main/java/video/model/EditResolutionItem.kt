/*
 * Carries one resolution value with two flags; only selected can change.
 */
package video.model

data class EditResolutionItem(
    val resolution: Int,
    val original: Boolean,
    var selected: Boolean,
)
