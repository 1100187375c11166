/*
 * Wraps a map with a one-entry cache. lastEntry is public, and it is written here only as null.
 * Lookups check it by key identity before going to the map, and every mutation clears it first.
 */
package app.collect;

import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

/** A base caching implementation. */
public class LastEntryCache<K, V> {
    public final Map<K, V> map;
    public transient volatile Map.Entry<K, V> lastEntry;

    public LastEntryCache(Map<K, V> map) {
        this.map = Preconditions.checkNotNull(map);
    }

    public V get(Object key) {
        Preconditions.checkNotNull(key);
        V cached = getCached(key);
        return (cached != null) ? cached : getFromMap(key);
    }

    public V getCached(Object key) {
        Map.Entry<K, V> last = lastEntry;
        // Keys match only by identity, so an equal but distinct key object misses here and falls
        // back to the map. A null result means a miss, and put keeps that unambiguous by rejecting
        // null values.
        return ((last != null) && (last.getKey() == key)) ? last.getValue() : null;
    }

    public final V getFromMap(Object key) {
        Preconditions.checkNotNull(key);
        return map.get(key);
    }

    @CanIgnoreReturnValue
    public final V put(K key, V value) {
        Preconditions.checkNotNull(key);
        Preconditions.checkNotNull(value);
        // The cache is cleared before the map changes, so a stale lastEntry is never returned for
        // a key being replaced.
        invalidate();
        return map.put(key, value);
    }

    @CanIgnoreReturnValue
    public final V remove(Object key) {
        Preconditions.checkNotNull(key);
        invalidate();
        return map.remove(key);
    }

    public void invalidate() {
        lastEntry = null;
    }

    public final boolean containsKey(Object key) {
        // The cached check is tried first; a miss there falls back to a full map lookup.
        return (getCached(key) != null) || map.containsKey(key);
    }
}
