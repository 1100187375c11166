/*
 * Checks that FilePickerItem values survive a Gson round trip through the JSON that list toJson
 * produces, read back with a TypeToken so the generic ArrayList element type is kept.
 */
package com.ralrito.xrecord.screenrecorder.model.file_picker

import app.locale.TimeUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test
import utils.toJson

class FilePickerItemTest {
    @Test
    fun comesBackWholeFromTheJsonOfAnIntentExtra() {
        val video = FilePickerItem(7, "/sdcard/Movies/ScreenRecorder/a.mp4", 8_760, 720, 1280, 2_048, TimeUtil.toCalendar(1_700_000_000))
        // Named arguments leave this item's other fields at their defaults, which the equality
        // check below also expects back after parsing.
        val picture = FilePickerItem(8, "/sdcard/Pictures/ScreenRecorder/Screenshot_1.png", width = 64, height = 48, date = TimeUtil.toCalendar(1_700_000_100))

        val items: ArrayList<FilePickerItem> =
            Gson().fromJson(listOf(video, picture).toJson(), object : TypeToken<ArrayList<FilePickerItem>>() {}.type)

        assertEquals(listOf(video, picture), items)
        // Expects type 1 for the .mp4 item and 2 for the .png one once read back.
        assertEquals(listOf(1, 2), items.map { it.type })
    }
}
