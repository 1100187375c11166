/*
 * Wraps an Iterable and delays calling its iterator() until the first hasNext, next or remove. All
 * three are then delegated to that single iterator.
 */
package util.iterators;

import java.util.Iterator;

public final class LazyIterator<T> implements Iterator<T> {
    public Iterator<? extends T> iterator;
    public final Iterable<? extends T> iterable;

    public LazyIterator(Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }

    /**
     * The iterator is created at most once, so later calls reuse it and keep its position. Before
     * the first call, iterable.iterator() has not been invoked at all.
     */
    public final void ensureIterator() {
        if (this.iterator != null) {
            return;
        }
        this.iterator = this.iterable.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        ensureIterator();
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final T next() {
        ensureIterator();
        return this.iterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        ensureIterator();
        this.iterator.remove();
    }
}
