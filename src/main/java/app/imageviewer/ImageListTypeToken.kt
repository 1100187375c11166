package app.imageviewer

import com.google.gson.reflect.TypeToken
import picker.FilePickerItem

/** Gson type token for a list of picker items. */
internal class ImageListTypeToken : TypeToken<ArrayList<FilePickerItem>>()
