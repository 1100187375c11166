/*
 * Runs after settings load succeeds. With non-null settings, it prepares the controller, sends the
 * cached reports on the given executor, then completes the controller's completion source.
 */
package crashreport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.settings.Settings;

import java.util.concurrent.Executor;

public final class SendCachedReportsContinuation implements SuccessContinuation {
	public final ReportSendingCallable owner;
	public final Executor executor;

	@Override
	@NonNull
	public final Task then(@Nullable final Object o) throws Exception {
		final Settings appSettings = (Settings) o;
		// Null settings return here without sending and without setting completionSource, unlike
		// the path below.
		if (appSettings == null) {
			Logger.getLogger().w("Received null app settings at app startup. Cannot send cached reports");
			return Tasks.forResult(null);
		}
		SettingsSaveListener.prepareToSendReports(this.owner.outer.controller);
		this.owner.outer.controller.reportSender.sendReports(this.executor);
		this.owner.outer.controller.completionSource.trySetResult(null);
		// Either path yields an already completed task holding null.
		return Tasks.forResult(null);
	}

	public SendCachedReportsContinuation(final ReportSendingCallable owner, final Executor executor) {
		this.owner = owner;
		this.executor = executor;
	}
}
