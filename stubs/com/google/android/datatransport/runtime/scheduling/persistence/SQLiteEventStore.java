// Stand-in for Google's datatransport event store (transport-runtime, not served here), under the
// names the app's decompiled code uses: the store's function types and one of its cursor readers.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;

public final class SQLiteEventStore {
    private SQLiteEventStore() {
    }

    /** A step of a query or transaction. */
    public interface Function<T, U> {
        U apply(T input);
    }

    /** The same function type under its short name. */
    public interface a<T, U> {
        U apply(T input);
    }

    /** Supplies a value, e.g. the writable database (the store's Producer, under its short name). */
    public interface c_2<T> {
        T b();
    }

    /**
     * One of the store's cursor readers, under R8's name (which one is not known here): it moves to
     * the next row and says whether there was one.
     */
    public static Object y(Cursor cursor) {
        return cursor.moveToNext();
    }
}
