// Stand-in for Google's datatransport schema manager (transport-runtime, not served here): the
// helper that opens the store's database.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class SchemaManager extends SQLiteOpenHelper {
    protected SchemaManager(Context context, String name, int version) {
        super(context, name, null, version);
    }
}
