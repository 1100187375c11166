// Stands in for the device's screen-capture consent under Robolectric: createScreenCaptureIntent
// names the system's consent screen, which the host answers (Host.answerConsent in the start
// command and tests: RESULT_OK with grantedResult(), or cancelled); getMediaProjection turns a
// granted result into a MediaProjection (ProjectionShadow) and anything else into null, as the
// platform does. Registered as a shadow in src/test/resources/robolectric.properties.
package host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(MediaProjectionManager.class)
public class ProjectionManagerShadow {
    /** The consent screen's component, as a device names it. */
    public static final ComponentName CONSENT = new ComponentName("com.android.systemui",
            "com.android.systemui.mediaprojection.permission.MediaProjectionPermissionActivity");

    @RealObject private MediaProjectionManager realManager;

    /** The result data the consent screen returns with RESULT_OK: it carries the projection's token. */
    public static Intent grantedResult() {
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Binder());
        return new Intent().putExtras(extras);
    }

    @Implementation
    protected Intent createScreenCaptureIntent() {
        return new Intent().setComponent(CONSENT);
    }

    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
        // Any binder under the extra counts as a grant here, and the projection is built with no
        // token of its own, while on a device the extra carries the system's projection token.
        if (resultCode != Activity.RESULT_OK || resultData == null || resultData.getExtras() == null
                || resultData.getExtras().getBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION) == null) {
            return null;
        }
        Context context;
        try {
            java.lang.reflect.Field field = MediaProjectionManager.class.getDeclaredField("mContext");
            field.setAccessible(true);
            context = (Context) field.get(realManager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new MediaProjection(context, (IMediaProjection) null);
    }
}
