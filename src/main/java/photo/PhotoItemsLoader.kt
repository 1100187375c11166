/*
 * Wraps one folder scan in a Callable, so any executor or reactive source can run it off the main
 * thread.
 */
package photo

import app.locale.FileUtil
import app.prefs.MediaFileLoader
import media.MediaFile
import java.util.concurrent.Callable

/** Loads the pictures of the app's pictures folder, newest first. */
class PhotoItemsLoader(private val loader: MediaFileLoader) : Callable<ArrayList<MediaFile>> {
    override fun call(): ArrayList<MediaFile> = loader.loadImagesInFolder(FileUtil.picturesFolder)
}
