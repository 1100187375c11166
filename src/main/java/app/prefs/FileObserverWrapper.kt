/*
 * Turns FileObserver's path-relative events into File objects for one listener. Nothing is
 * reported until startWatching is called on the observer.
 */
package app.prefs

import android.os.FileObserver
import java.io.File

/**
 * Watches one folder and tells the listener of every event with the file it concerns: the file
 * inside the folder, or the folder itself for events on the folder (DELETE_SELF, MOVE_SELF). Events
 * arrive on the observer's own thread.
 */
@Suppress("DEPRECATION")
class FileObserverWrapper(private val path: String, private val listener: FileEventListener) :
    FileObserver(path, ALL_EVENTS) {

    interface FileEventListener {
        fun onFileEvent(event: Int, file: File)
    }

    override fun onEvent(event: Int, relativePath: String?) {
        // The high bits carry flags such as IN_ISDIR; only the event kind is passed on.
        val kind = event and ALL_EVENTS
        // For example, folder rec and name a.mp4 give rec/a.mp4; relative names are joined to the
        // watched path, never resolved further.
        val file = if (relativePath == null) File(path) else File(path, relativePath)
        listener.onFileEvent(kind, file)
    }
}
