package androidx.activity.result;

/** AndroidX's activity-result callback under the short name and method that decompiled code uses. */
public interface a extends ActivityResultCallback<Object> {
    void b(Object value);

    @Override
    default void onActivityResult(Object value) {
        b(value);
    }
}
