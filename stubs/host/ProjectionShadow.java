// Stands in for the device's MediaProjection under Robolectric: callbacks, stop, and one virtual
// display per projection (a second one is refused with a SecurityException, as from API 34 on);
// the display renders into the surface it is given, which is what lets a recorder on that surface
// record frames (RecorderShadow, CodecShadow). The projection lets playback audio be captured (its
// token allows audio: PlaybackCaptureShadow). Registered as a shadow in src/test/resources/robolectric.properties.
package host;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.DisplayManagerGlobal;
import android.hardware.display.IVirtualDisplayCallback;
import android.hardware.display.VirtualDisplay;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.view.Display;
import android.view.Surface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@Implements(MediaProjection.class)
public class ProjectionShadow {
    private final List<MediaProjection.Callback> callbacks = new ArrayList<>();
    private boolean displayCreated;
    private boolean stopped;

    /**
     * Both constructors keep nothing, neither the context nor the token, unlike the platform's
     * MediaProjection, which holds them.
     */
    @Implementation
    protected void __constructor__(Context context, IMediaProjection impl) {
    }

    @Implementation
    protected void __constructor__(Context context, IMediaProjection impl, DisplayManager displayManager) {
    }

    @Implementation
    protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
        callbacks.add(callback);
    }

    @Implementation
    protected void unregisterCallback(MediaProjection.Callback callback) {
        callbacks.remove(callback);
    }

    @Implementation
    protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, boolean isSecure,
                                                  Surface surface, VirtualDisplay.Callback callback, Handler handler) {
        return createVirtualDisplay(name, width, height, dpi, 0, surface, callback, handler);
    }

    @Implementation
    protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                                                  Surface surface, VirtualDisplay.Callback callback, Handler handler) {
        if (stopped || displayCreated) {
            throw new SecurityException("Don't re-use the resultData to retrieve the same projection instance, and don't"
                    + " take multiple captures by invoking MediaProjection#createVirtualDisplay multiple times on the same instance.");
        }
        displayCreated = true;
        RecorderShadow.displayOn(surface);
        try {
            Constructor<VirtualDisplay> ctor = VirtualDisplay.class.getDeclaredConstructor(
                    DisplayManagerGlobal.class, Display.class, IVirtualDisplayCallback.class, Surface.class);
            ctor.setAccessible(true);
            DisplayManagerGlobal global = DisplayManagerGlobal.getInstance();
            // The name, size, density, flags and callback are ignored: what is returned wraps the
            // default display rather than a new virtual display of the size asked.
            return ctor.newInstance(global, global.getRealDisplay(Display.DEFAULT_DISPLAY), null, surface);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The projection's token, as the system gives it: it may project audio. */
    @Implementation
    protected IMediaProjection getProjection() {
        return (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(), new Class<?>[] {IMediaProjection.class},
                (proxy, method, args) -> method.getName().equals("canProjectAudio") ? Boolean.TRUE : null);
    }

    @Implementation
    protected void stop() {
        if (stopped) return;
        stopped = true;
        for (MediaProjection.Callback callback : new ArrayList<>(callbacks)) callback.onStop();
    }
}
