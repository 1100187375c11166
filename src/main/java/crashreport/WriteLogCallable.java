/*
 * Callable that writes a timestamped message through the controller's log file manager. While the
 * controller is handling an exception the message is dropped instead. Its result is null.
 */
package crashreport;

import java.util.concurrent.Callable;

public final class WriteLogCallable implements Callable {
	public final SettingsSaveListener controller;
	public final long timestamp;
	public final String message;

	@Override
	public final Object call() throws Exception {
		if (!controller.isHandlingException()) {
			this.controller.logFileManager.writeToLog(this.timestamp, this.message);
		}
		return null;
	}

	public WriteLogCallable(final SettingsSaveListener controller, final long timestamp, final String message) {
		this.controller = controller;
		this.timestamp = timestamp;
		this.message = message;
	}
}
