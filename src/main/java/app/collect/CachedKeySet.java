package app.collect;

import java.util.AbstractSet;
import java.util.Iterator;

/** A {@code keySet} whose iterator records the last visited entry in a {@link LastEntryCache}. */
public final class CachedKeySet extends AbstractSet<Object> {
    public final LastEntryCache cache;

    public CachedKeySet(LastEntryCache cache) {
        this.cache = cache;
    }

    @Override
    public Iterator<Object> iterator() {
        // Each key returned by the iterator replaces the cache's last entry.
        return new KeyIterator(this, cache.map.entrySet().iterator());
    }

    @Override
    public int size() {
        return cache.map.size();
    }

    @Override
    public boolean contains(Object key) {
        // Checks the cached entry first, then falls back to the map.
        return cache.containsKey(key);
    }
}
