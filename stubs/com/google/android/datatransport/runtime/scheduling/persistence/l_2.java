package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.Context;

/** Stand-in for datatransport's SchemaManager as the app's build named it (package-private in the served runtime). */
public final class l_2 {
    final SchemaManager manager;

    public l_2(Context context, String dbName, int schemaVersion) {
        this.manager = new SchemaManager(context, dbName, schemaVersion);
    }
}
