/*
 * Carries out the decision whether to send cached crash reports. When sending is off, it deletes
 * the crash files and all queued reports and then completes the controller's completion source.
 * When sending is on, it grants data collection and chains SendCachedReportsContinuation onto the
 * report task, running on the background executor.
 */
package crashreport;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.Logger;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class ReportSendingCallable implements Callable {
	public final SettingsSaveListener.SendReportsDecision outer;
	public final Boolean sendEnabled;

	@Override
	public final Object call() throws Exception {
		// sendEnabled is unboxed here, so a null value throws NullPointerException.
		if (!this.sendEnabled) {
			Logger.getLogger().v("Deleting cached crash reports...");
			for (final File file : this.outer.controller.fileStore.getCommonFiles(CrashFileFilter.CRASH_FILES)) {
				file.delete();
			}
			this.outer.controller.reportSender.removeAllReports();
			this.outer.controller.completionSource.trySetResult(null);
			// The discard path completes right away, and completionSource is already set.
			return Tasks.forResult(null);
		}
		Logger.getLogger().d("Sending cached crash reports...");
		// This is reached only when sendEnabled is true, so permission is always granted here.
		this.outer.controller.dataCollectionArbiter.grantDataCollectionPermission(this.sendEnabled);
		final Executor executor = this.outer.controller.backgroundExecutor.getExecutor();
		// The continuation runs only if reportTask succeeds, and it receives the same executor for
		// sending.
		return this.outer.reportTask.onSuccessTask(executor, new SendCachedReportsContinuation(this, executor));
	}

	public ReportSendingCallable(final SettingsSaveListener.SendReportsDecision outer, final Boolean sendEnabled) {
		this.outer = outer;
		this.sendEnabled = sendEnabled;
	}
}
