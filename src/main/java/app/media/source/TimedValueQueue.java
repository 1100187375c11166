/*
 * Stores values under int time keys in ascending order and finds the one whose key is the latest
 * not after a given time. A cursor, index, persists between lookups, so times close to the
 * previous one take few steps.
 */
package app.media.source;

import android.util.SparseArray;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Consumer;

import app.animation.TrackFactory;

public final class TimedValueQueue<V> {

    public int index;
    public final SparseArray<V> values;
    public final Consumer<V> overwriteConsumer;

    public TimedValueQueue() {
        overwriteConsumer = TrackFactory.SAMPLE_CONSUMER;
        values = new SparseArray<>();
        index = C.INDEX_UNSET;
    }

    public void addValue(int key, V value) {
        if (index == C.INDEX_UNSET) {
            Assertions.checkState(values.size() == 0);
            index = 0;
        }
        if (values.size() > 0) {
            int lastKey = values.keyAt(values.size() - 1);
            // Keys must not decrease. An equal key first hands the old value to overwriteConsumer,
            // then append replaces it.
            Assertions.checkArgument(key >= lastKey);
            if (lastKey == key) {
                // If a duplicate key is added, overwrite the existing value for the same key.
                overwriteConsumer.accept(values.valueAt(values.size() - 1));
            }
        }
        values.append(key, value);
    }

    public V getValueAt(int time) {
        if (index == C.INDEX_UNSET) {
            index = 0;
        }

        // The cursor moves back, then forward. With keys 0, 10 and 20, a time of 15 gives the
        // value at 10; a time before the first key gives the first value.
        while (index > 0 && time < values.keyAt(index)) {
            index--;
        }
        while (index < values.size() - 1 && time >= values.keyAt(index + 1)) {
            index++;
        }

        return values.valueAt(index);
    }

    public V getLastValue() {
        return values.valueAt(values.size() - 1);
    }
}
