/*
 * Holds fixed storage paths under the shared Movies and Pictures directories plus a list of
 * characters rejected in file names, and creates folders on demand. All paths are computed once,
 * when the object is first accessed. The two mutable fields are shared state that callers set and
 * read.
 */
package app.locale

import android.os.Environment
import android.util.Log
import java.io.File

object FileUtil {
    var sharedPath: String = ""
    var sharedName: String = ""
    val moviesFolder: String =
        (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path
                + File.separator + "ScreenRecorder")

    val editFolder: String = moviesFolder + File.separator + "Edit"

    val picturesFolder: String =
        (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path
                + File.separator + "ScreenRecorder")

    val externalStorageRoot: String = Environment.getExternalStorageDirectory().path

    val invalidFileNameChars =
        arrayListOf('/', '\\', '?', '%', '*', ':', '|', '"', '<', '>', '.', ',', ';', '=', '#')

    /**
     * Returns true both when the folder already exists and when mkdirs succeeds, and false only
     * when creation fails; each outcome is logged.
     */
    fun createFolder(path: String): Boolean {
        val dir = File(path)
        if (!dir.exists()) {
            val result = dir.mkdirs()
            if (!result) {
                Log.i("FileUtil", "Can't create $path folder")
                return false
            } else {
                Log.i("FileUtil", "$path folder created")
            }
        } else {
            Log.i("FileUtil", "$path folder exist")
        }
        return true
    }
}
