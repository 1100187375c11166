/*
 * Wraps session setup as a Callable. call passes the stored id to the controller's static
 * initSession and returns null.
 */
package crashreport;

import java.util.concurrent.Callable;

public final class SessionInitCallable implements Callable {
	public final SettingsSaveListener controller;
	public final String sessionId;

	public SessionInitCallable(final SettingsSaveListener controller, final String sessionId) {
		this.controller = controller;
		this.sessionId = sessionId;
	}

	@Override
	public final Object call() throws Exception {
		SettingsSaveListener.initSession(this.controller, this.sessionId);
		return null;
	}
}
