/*
 * Extends the single-entry cache with two recency slots, newest and oldest, filled by successful
 * map reads. A lookup checks lastEntry, then newest, then oldest, and only then the map; a read
 * that misses in the map caches nothing.
 */
package app.collect;

import com.google.common.base.Preconditions;

import java.util.Map;

/** Cache that also keeps the two most recently read entries. */
public final class LruEntryCache<K, V> extends LastEntryCache<K, V> {
    public transient volatile Node<K, V> newest;
    public transient volatile Node<K, V> oldest;

    public LruEntryCache(Map<K, V> map) {
        super(map);
    }

    /**
     * Clears all three slots; put and remove call this before they change the map.
     */
    @Override
    public void invalidate() {
        lastEntry = null;
        newest = null;
        oldest = null;
    }

    @Override
    public V get(Object key) {
        Preconditions.checkNotNull(key);
        V cached = getCached(key);
        if (cached != null) {
            return cached;
        }
        V value = getFromMap(key);
        if (value != null) {
            Node node = new Node<>(key, value);
            // A map hit moves the previous newest down and drops the old oldest. Reading A then B
            // leaves newest B and oldest A; reading C next leaves newest C and oldest B, so A is
            // dropped.
            oldest = newest;
            newest = node;
        }
        return value;
    }

    @Override
    public V getCached(Object key) {
        V cached = super.getCached(key);
        if (cached != null) {
            return cached;
        }

        // Each volatile slot is read once into n, so the key test and the returned value come from
        // the same node. Keys are compared by identity, as in the base class.
        Node<K, V> n = newest;
        if ((n != null) && (n.key == key)) {
            return n.value;
        }

        n = oldest;
        if ((n != null) && (n.key == key)) {
            // A hit in the oldest slot swaps the two slots, so that entry becomes newest and
            // survives the next map hit.
            oldest = newest;
            newest = n;
            return n.value;
        }
        return null;
    }

    public static final class Node<K, V> {
        public final K key;
        public final V value;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }
}
