/*
 * Shared media-scan callback: each finished scan, whatever its path or URI, posts an
 * update_list_video MediaEvent on the default EventBus.
 */
package app.compress;

import android.media.MediaScannerConnection;
import android.net.Uri;

import org.greenrobot.eventbus.EventBus;
import app.label.MediaEvent;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	/**
	 * Created once in the static initializer; the class holds no state, so this one object can
	 * serve every scan.
	 */
	public static final MediaScanListener instance;

	@Override
	public final void onScanCompleted(final String s, final Uri parameter) {
		EventBus.getDefault().post(new MediaEvent("update_list_video", "update_list_video"));
	}

	static {
		instance = new MediaScanListener();
	}
}
