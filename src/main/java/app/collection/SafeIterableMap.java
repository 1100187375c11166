/*
 * Keeps entries in a doubly linked list in insertion order and lets the list change while it is
 * being walked. Each iterator from iterator() or headIterator() is registered in a weak-keyed set.
 * Before remove() unlinks a node, it tells every registered iterator, so each can move off that
 * node while the node's next and prev links are still intact. Lookups scan the list through
 * find(), which subclasses may replace, and both putIfAbsent and remove go through it.
 */
package app.collection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * The values are unused; weak keys let an iterator that is no longer referenced drop out of
     * the set and stop getting removal calls.
     */
    public final WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    public Node<K, V> head;
    public Node<K, V> tail;
    /**
     * Counts linked nodes; append raises it, and remove lowers it only when the key was found.
     */
    public int size = 0;

    @Nullable
    public Node<K, V> find(K k) {
        Node<K, V> node = head;
        // Compares with equals on the stored key, so an absent key walks the whole list and
        // returns null.
        while (node != null && !node.key.equals(k)) {
            node = node.next;
        }
        return node;
    }

    @NonNull
    public final HeadFirstIterator headIterator() {
        HeadFirstIterator newIterator = new HeadFirstIterator();
        iterators.put(newIterator, Boolean.FALSE);
        return newIterator;
    }

    /**
     * Links the node after the tail without checking for the key; putIfAbsent is the path that
     * keeps keys unique. On an empty list the node becomes both head and tail.
     */
    public final Node<K, V> append(@NonNull K key, @NonNull V v) {
        final Node<K, V> newNode = new Node<>(key, v);
        ++size;
        Node<K, V> t = tail;
        if (t == null) {
            head = newNode;
            tail = newNode;
        } else {
            t.next = newNode;
            newNode.prev = t;
            tail = newNode;
        }
        return newNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap<?, ?> map = (SafeIterableMap<?, ?>) obj;
        // Entries are compared in pairs in list order, so two maps holding the same pairs in a
        // different insertion order are unequal.
        if (size != map.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator<?> iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<?, ?> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Nullable
    public V putIfAbsent(@NonNull K key, @NonNull V v) {
        Node<K, V> current = find(key);
        if (current != null) {
            // An existing value is kept, not replaced; a null return tells the caller the pair was
            // added.
            return current.value;
        }
        append(key, v);
        return null;
    }

    @Nullable
    public V remove(@NonNull K key) {
        Node<K, V> toRemove = find(key);
        if (toRemove == null) {
            return null;
        }
        --size;
        // Listeners run before unlinking because the cursors read the removed node's next and prev
        // to step past it.
        if (!iterators.isEmpty()) {
            for (RemovalListener<K, V> iter : iterators.keySet()) {
                iter.onNodeRemoved(toRemove);
            }
        }
        if (toRemove.prev != null) {
            toRemove.prev.next = toRemove.next;
        } else {
            head = toRemove.next;
        }
        if (toRemove.next != null) {
            toRemove.next.prev = toRemove.prev;
        } else {
            tail = toRemove.prev;
        }
        toRemove.next = null;
        toRemove.prev = null;
        return toRemove.value;
    }

    @Override
    public final int hashCode() {
        // Summing entry hashes ignores order, so maps equal under equals also hash alike; for
        // example, a key hash of 6 and a value hash of 3 add 6^3 = 5.
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    @NonNull
    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The cursor is bounded by the tail at this moment, so it does not visit nodes appended
        // later.
        ForwardIterator<K, V> iterator = new ForwardIterator<>(head, tail);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder sb = android.support.v4.media.d_2.b("[");
        Iterator<Map.Entry<K, V>> stringIterator = iterator();
        while (stringIterator.hasNext()) {
            sb.append(stringIterator.next().toString());
            if (stringIterator.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }

    /**
     * Each node is both a list link and the Map.Entry returned by iteration; key and value are
     * final, so setValue always throws.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        @NonNull
        public final K key;
        @NonNull
        public final V value;
        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node<?, ?> node = (Node<?, ?>) obj;
            //noinspection SimplifiableIfStatement
            if (!key.equals(node.key) || !value.equals(node.value)) {
                return false;
            }
            return true;
        }

        @NonNull
        @Override
        public final K getKey() {
            return key;
        }

        @NonNull
        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @NonNull
        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }

    public static abstract class RemovalListener<K, V> {
        public abstract void onNodeRemoved(@NonNull Node<K, V> node);
    }

    /**
     * Reads head and next links live, so unlike the bounded cursors it also reaches nodes appended
     * during iteration. atStart means the next call returns the current head.
     */
    public final class HeadFirstIterator extends RemovalListener<K, V> implements Iterator {

        public Node<K, V> current;
        public boolean atStart = true;

        @Override
        public final void onNodeRemoved(@NonNull Node<K, V> node) {
            // When its current node is removed it steps back to the predecessor, so the next call
            // lands on the removed node's successor. If the head was removed, it resets to start
            // and returns the new head.
            if (node == current) {
                current = current.prev;
                atStart = current == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (atStart) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public final Object next() {
            if (atStart) {
                atStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }

    /**
     * Walks from cursor to end, both included; subclasses choose the direction by defining leftOf
     * (back one step) and rightOf (on one step).
     */
    public static abstract class ListCursor<K, V> extends RemovalListener<K, V> implements Iterator {

        public Node<K, V> cursor;
        public Node<K, V> end;

        public ListCursor(Node<K, V> head, Node<K, V> tail) {
            this.end = tail;
            this.cursor = head;
        }

        @Override
        public final void onNodeRemoved(@NonNull Node<K, V> node) {
            // Removing a node that is both cursor and end ends the iteration at once.
            if (end == node && node == cursor) {
                cursor = null;
                end = null;
            }
            if (end == node) {
                // If the end node goes, the end moves back one step, so iteration still stops
                // inside the list.
                end = leftOf(end);
            }
            if (cursor == node) {
                // If the node about to be returned goes, the cursor advances past it using its
                // links, which are still intact because remove notifies before unlinking.
                cursor = nextNode();
            }
        }

        private Node<K, V> nextNode() {
            // Returns null once the end is reached or cleared. Example: with A, B, C, cursor B and
            // end C, next() returns B and moves to C; the following call returns C and, since
            // cursor equals end, moves to null.
            return (cursor == end || end == null) ? null : rightOf(cursor);
        }

        @Override
        public final boolean hasNext() {
            return cursor != null;
        }

        @Override
        public final Object next() {
            Node<K, V> result = cursor;
            cursor = nextNode();
            return result;
        }

        public abstract Node<K, V> leftOf(Node<K, V> node);

        public abstract Node<K, V> rightOf(Node<K, V> node);
    }

    public static final class BackwardIterator<K, V> extends ListCursor<K, V> {
        /**
         * Starts at the first argument and follows prev links until it reaches the second, so a
         * tail-to-head walk passes the tail as the first argument.
         */
        public BackwardIterator(Node<K, V> head, Node<K, V> tail) {
            super(head, tail);
        }

        @Override
        public final Node<K, V> leftOf(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> rightOf(Node<K, V> node) {
            return node.prev;
        }
    }

    public static final class ForwardIterator<K, V> extends ListCursor<K, V> {
        public ForwardIterator(Node<K, V> head, Node<K, V> tail) {
            super(head, tail);
        }

        @Override
        public final Node<K, V> leftOf(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> rightOf(Node<K, V> node) {
            return node.next;
        }
    }
}
