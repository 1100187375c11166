// Stand-in for androidx.hilt's HiltWorkerFactory (androidx.hilt:hilt-work is not served here): the
// WorkerFactory that Hilt injects into the Application. The app declares no Worker of its own, so
// it makes none and WorkManager creates each worker by its class name.
package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject

class AppWorkerFactory @Inject constructor() : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = null
}
