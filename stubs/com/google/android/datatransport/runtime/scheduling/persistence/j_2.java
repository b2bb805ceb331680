package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.dagger.Lazy;
import com.google.android.datatransport.runtime.time.Clock;

/** Stand-in for datatransport's SQLiteEventStore as the app's build built it: the served store, through its package-private constructor. */
public class j_2 extends SQLiteEventStore {
    public j_2(Clock wallClock, Clock uptimeClock, a config, l_2 schemaManager, Lazy<String> packageName) {
        super(wallClock, uptimeClock, config.config, schemaManager.manager, packageName);
    }
}
