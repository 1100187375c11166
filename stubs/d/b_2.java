package d;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** AndroidX's context-available listener under the short name and method that decompiled code uses. */
public interface b_2 extends OnContextAvailableListener {
    void a();

    @Override
    default void onContextAvailable(Context context) {
        // The context is dropped; a() never receives it.
        a();
    }
}
