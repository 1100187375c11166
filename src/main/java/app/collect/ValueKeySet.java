package app.collect;

import com.google.common.base.Preconditions;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * A {@code keySet} optimized for iterating by retrieving the backing map {@code entrySet} iterator
 * and filtering on the value.
 */
public abstract class ValueKeySet<E> extends AbstractSet<E> {
    public final Map<E, ?> map;
    public final Object value;

    public ValueKeySet(Map<E, ?> map, Object value) {
        this.map = Preconditions.checkNotNull(map);
        this.value = Preconditions.checkNotNull(value);
    }

    /**
     * Iteration scans every map entry, so its cost grows with the map's size, not the set's.
     */
    @Override
    public final Iterator iterator() {
        return new FilteredKeyIterator(this, map.entrySet().iterator());
    }

    @Override
    public final boolean contains(Object key) {
        // A missing key maps to null, which never equals the non-null value, so it is not
        // contained.
        Object mapped = map.get(key);
        return value.equals(mapped);
    }
}
