/*
 * Looks up the s_2 for workId while holding lock n, checking map h first and map i only on a miss.
 * It then releases that lock before taking foregroundService.e, so the two locks are never held
 * together here. If an entry exists and b() is true, the s_2 is stored in foregroundService.h
 * under WorkSpecKeys.keyOf, added to foregroundService.i, and the whole of i is handed to j.d.
 */
package app.work;

import a2.i0_2;
import a2.q_2;
import app.keys.WorkSpecKeys;
import i2.s_2;

public final class ForegroundNotifier implements Runnable {
    public final androidx.work.impl.foreground.a foregroundService;
    public final String workId;

    public ForegroundNotifier(final androidx.work.impl.foreground.a foregroundService, final String workId) {
        this.foregroundService = foregroundService;
        this.workId = workId;
    }

    @Override
    public final void run() {
        final s_2 runningWorkFromId;
        final q_2 trackedForegroundWork = this.foregroundService.c.f;
        final String workId = this.workId;
        synchronized (trackedForegroundWork.n) {
            // Look in the first map, then fall back to the second one
            i0_2 workerWrapperOrNull = (i0_2) trackedForegroundWork.h.get(workId);
            if (workerWrapperOrNull == null) {
                workerWrapperOrNull = (i0_2) trackedForegroundWork.i.get(workId);
            }
            s_2 h;
            if (workerWrapperOrNull == null) {
                h = null;
            } else {
                h = workerWrapperOrNull.g;
            }
            runningWorkFromId = h;
        }
        // A missing entry, or one whose b() is false, leaves the service untouched.
        if (runningWorkFromId != null && runningWorkFromId.b()) {
            synchronized (this.foregroundService.e) {
                this.foregroundService.h.put(WorkSpecKeys.keyOf(runningWorkFromId), runningWorkFromId);
                this.foregroundService.i.add(runningWorkFromId);
                final androidx.work.impl.foreground.a foregroundService = this.foregroundService;
                // j.d receives the entire collection i, not just the entry added by this run.
                foregroundService.j.d(foregroundService.i);
            }
        }
    }
}
