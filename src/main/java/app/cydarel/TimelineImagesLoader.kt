/*
 * Decodes a clip's file with MediaMetadataRetriever into scaled frames in time order, releasing
 * the retriever even when a step throws.
 */
package app.cydarel

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.fragment.app.Fragment
import java.util.concurrent.Callable
import video.model.EditVideoItem

/**
 * Frames for a clip's timeline strip (trim, cut and split panels): FRAME_COUNT frames spread over
 * the whole clip, scaled to the strip's 48 dp height. Frames the decoder cannot give are left out.
 */
class TimelineImagesLoader(
    private val video: EditVideoItem,
    private val fragment: Fragment,
) : Callable<ArrayList<Bitmap>> {
    override fun call(): ArrayList<Bitmap> {
        // 48 dp in pixels, never below 1: density 2.0 gives 96.
        val height = (48 * fragment.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val frames = ArrayList<Bitmap>()
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(video.filePath)
            for (index in 0 until FRAME_COUNT) {
                // Duration in ms times 1000 gives microseconds: for a 5000 ms clip, index 3 asks
                // for 1,500,000. The last frame is at 9/10 of the clip, not at its end.
                val frame = retriever.getFrameAtTime(video.duration * 1000L * index / FRAME_COUNT,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: continue
                // A 1920x1080 frame at height 96 gets width 1920*96/1080 = 170 after integer
                // division.
                val width = (frame.width * height / frame.height.coerceAtLeast(1)).coerceAtLeast(1)
                frames.add(Bitmap.createScaledBitmap(frame, width, height, true))
            }
        } finally {
            retriever.release()
        }
        return frames
    }

    companion object {
        const val FRAME_COUNT = 10
    }
}
