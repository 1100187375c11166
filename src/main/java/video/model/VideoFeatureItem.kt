/*
 * Pairs an icon value with a title; neither can change after creation.
 */
package video.model

data class VideoFeatureItem(
    val icon: Int,
    val title: String,
)
