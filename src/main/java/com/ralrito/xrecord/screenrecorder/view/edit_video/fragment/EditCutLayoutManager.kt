package com.ralrito.xrecord.screenrecorder.view.edit_video.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Horizontal list in natural order that never scrolls horizontally.
 */
class EditCutLayoutManager(context: Context) : LinearLayoutManager(
    context,
    HORIZONTAL,
    false
) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
