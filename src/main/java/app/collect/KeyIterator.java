/*
 * Walks a CachedKeySet's backing map entries and yields their keys. Each visited entry is stored
 * as the cache's lastEntry, so a get of that same key object right after next is answered without
 * a map lookup.
 */
package app.collect;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;
import java.util.Map;

public final class KeyIterator extends UnmodifiableIterator<Object> {
    public final Iterator entries;
    public final CachedKeySet keySet;

    public KeyIterator(CachedKeySet keySet, Iterator entries) {
        this.keySet = keySet;
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) entries.next();
        keySet.cache.lastEntry = entry;
        return entry.getKey();
    }
}
