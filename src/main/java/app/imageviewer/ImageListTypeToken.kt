package app.imageviewer

import com.google.gson.reflect.TypeToken
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

/** Gson type token for a list of picker items. */
internal class ImageListTypeToken : TypeToken<ArrayList<FilePickerItem>>()
