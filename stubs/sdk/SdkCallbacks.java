// The Facebook SDK's CallbackManager (facebook-core) under the name that decompiled code uses.
package sdk;

public final class SdkCallbacks {
    private SdkCallbacks() {
    }

    /** An activity result handed to the SDK (CallbackManager.ActivityResultParameters): only the type is used. */
    public static final class ActivityResultData {
    }
}
