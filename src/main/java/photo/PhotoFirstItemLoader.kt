/*
 * Runs the same folder scan as PhotoItemsLoader, on whatever thread invokes call, and returns
 * MediaFileLoader's full list for the consumer to pick from.
 */
package photo

import app.locale.FileUtil
import app.prefs.MediaFileLoader
import media.MediaFile
import java.util.concurrent.Callable

/** Loads the pictures folder again when a new picture is saved; the consumer takes the newest. */
class PhotoFirstItemLoader(private val loader: MediaFileLoader) : Callable<ArrayList<MediaFile>> {
    override fun call(): ArrayList<MediaFile> = loader.loadImagesInFolder(FileUtil.picturesFolder)
}
