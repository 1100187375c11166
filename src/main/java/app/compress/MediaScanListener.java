package app.compress;

import android.media.MediaScannerConnection;
import android.net.Uri;

import events.EventDispatcher;
import app.label.MediaEvent;

/**
 * Shared stateless instance. Every completed scan publishes the same update_list_video event,
 * whatever path or URI it reports.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	public static final MediaScanListener instance;

	@Override
	public final void onScanCompleted(final String s, final Uri parameter) {
		EventDispatcher.getInstance().publish(new MediaEvent("update_list_video", "update_list_video"));
	}

	static {
		instance = new MediaScanListener();
	}
}
