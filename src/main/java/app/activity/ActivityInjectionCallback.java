/*
 * A context-available listener whose default onContextAvailable ignores the context and calls
 * inject, so an implementer supplies only inject.
 */
package app.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * AndroidX's context-available listener under the name and method the decompiled injectors use:
 * inject() runs once the activity has its context.
 */
public interface ActivityInjectionCallback extends OnContextAvailableListener {
    void inject();

    @Override
    default void onContextAvailable(Context context) {
        inject();
    }
}
