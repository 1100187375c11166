package gg;

import androidx.activity.result.ActivityResultCallback;

/** AndroidX's activity-result callback under the short name and method that decompiled code uses. */
public interface b_2 extends ActivityResultCallback<Object> {
    void a(Object value);

    @Override
    default void onActivityResult(Object value) {
        a(value);
    }
}
