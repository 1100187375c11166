package app.collect;

import com.google.common.collect.AbstractIterator;

import java.util.Iterator;
import java.util.Map;

/**
 * An {@code Iterator} that projects a backing map entries iterator and filters on the value.
 */
public final class FilteredKeyIterator extends AbstractIterator<Object> {
    public final Iterator entries;
    public final ValueKeySet owner;

    public FilteredKeyIterator(ValueKeySet owner, Iterator entries) {
        this.owner = owner;
        this.entries = entries;
    }

    @Override
    public Object computeNext() {
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            // value is never null, so entries with null values are skipped rather than matched.
            if (owner.value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        // Signals exhaustion once the backing entries run out.
        return endOfData();
    }
}
