/*
 * Adapts an int source to Iterator<Object>. Subclasses supply nextInt and hasNext, next boxes each
 * value, and remove always throws.
 */
package util.iterators;

import java.util.Iterator;

public abstract class IntIterator implements Iterator<Object> {
    public abstract int nextInt();

    @Override // java.util.Iterator
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("remove");
    }
}
