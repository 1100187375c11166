/*
 * Runs a one-time setup step for the storage permission activity when a() is invoked. It casts the
 * activity's generated component to StoragePermissionEntryPoint and calls
 * onStoragePermissionReady, and the injected flag makes later calls no-ops.
 */
package app.permission;

import com.ralrito.xrecord.screenrecorder.view.storage_permission.Hilt_StoragePermissionActivity;
import com.ralrito.xrecord.screenrecorder.view.storage_permission.StoragePermissionActivity;

public final class StoragePermissionInjector implements d.b_2 {
    public final Hilt_StoragePermissionActivity activity;

    /** Hilt_StoragePermissionActivity keeps its own flag private, so this callback keeps one of its own. */
    private boolean injected;

    public StoragePermissionInjector(Hilt_StoragePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        if (!this.injected) {
            this.injected = true;
            StoragePermissionEntryPoint entryPoint = (StoragePermissionEntryPoint) this.activity.generatedComponent();
            // Ensures the activity is the expected type before injecting
            StoragePermissionActivity storagePermissionActivity = (StoragePermissionActivity) this.activity;
            // The cast activity is never passed on. The cast only checks the type and throws
            // ClassCastException for any other activity.
            entryPoint.onStoragePermissionReady();
        }
    }
}
