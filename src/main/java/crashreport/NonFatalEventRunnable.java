/*
 * Deferred task that records a non-fatal throwable for the current session through the
 * controller's report sender, with the event time given in seconds.
 */
package crashreport;

import com.google.firebase.crashlytics.internal.Logger;

public final class NonFatalEventRunnable implements Runnable {
	public final SettingsSaveListener controller;
	public final long timestampMillis;
	public final Throwable throwable;
	public final Thread thread;

	@Override
	public final void run() {
		// Nothing is recorded while the controller is handling an exception.
		if (!this.controller.isHandlingException()) {
			// Integer division drops the remainder, so 1500 ms becomes 1.
			final long n = this.timestampMillis / 1000L;
			final String sessionId = this.controller.getCurrentSessionId();
			// With no open session the event has nothing to attach to, so it is logged as a
			// warning and dropped.
			if (sessionId == null) {
				Logger.getLogger().w("Tried to write a non-fatal exception while no session was open.");
				return;
			}
			this.controller.reportSender.persistNonFatalEvent(this.throwable, this.thread, sessionId, n);
		}
	}

	public NonFatalEventRunnable(final SettingsSaveListener controller, final long timestampMillis, final Throwable throwable, final Thread thread) {
		this.controller = controller;
		this.timestampMillis = timestampMillis;
		this.throwable = throwable;
		this.thread = thread;
	}
}
