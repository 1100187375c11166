package app.obtator;

import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback;

/**
 * The callback side of the unused-app-restrictions backport service, as the binder stub here sees
 * it: androidx.core's callback interface.
 */
public interface UnusedAppRestrictionsBackportCallback extends IUnusedAppRestrictionsBackportCallback {
}
