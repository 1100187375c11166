package app.permission;

/**
 * Declares the one call StoragePermissionInjector makes on the generated component.
 */
public interface StoragePermissionEntryPoint {
    void onStoragePermissionReady();
}
