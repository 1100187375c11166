/*
 * Indexes the linked map's nodes by key in a HashMap, so find and contains are hash lookups while
 * list order still decides iteration order.
 */
package app.collection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public final class HashBackedSafeMap<K, V> extends SafeIterableMap<K, V> {

    public final HashMap<K, SafeIterableMap.Node<K, V>> map = new HashMap<>();

    @Nullable
    @Override
    public final V putIfAbsent(@NonNull K key, @NonNull V v) {
        SafeIterableMap.Node<K, V> current = find(key);
        if (current != null) {
            return current.value;
        }
        map.put(key, append(key, v));
        return null;
    }

    @Nullable
    @Override
    public final V remove(@NonNull K key) {
        // The base remove locates the node through the overridden find, so the index entry may be
        // dropped only after it returns.
        V removed = super.remove(key);
        map.remove(key);
        return removed;
    }

    @Nullable
    @Override
    public final SafeIterableMap.Node<K, V> find(K k) {
        return map.get(k);
    }

    public final boolean contains(K key) {
        return map.containsKey(key);
    }

}
