// Stand-in for Google's datatransport event store (transport-runtime, not served here), under the
// names the app's decompiled code uses: the store's function types, and some of its cursor readers and steps.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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

    /**
     * One of the store's transaction steps, under R8's name (which one is not known here): the
     * stand-in store keeps nothing, so it changes nothing and gives null.
     */
    public static Object w(SQLiteDatabase database) {
        return null;
    }

    /**
     * One of the store's cursor readers, under R8's name (which one is not known here): the
     * stand-in store keeps nothing, so it reads nothing and gives null.
     */
    public static Object s(Cursor cursor) {
        return null;
    }

    /** Another of the store's cursor readers, under R8's name; like s, it reads nothing. */
    public static Object a0(Cursor cursor) {
        return null;
    }
}
