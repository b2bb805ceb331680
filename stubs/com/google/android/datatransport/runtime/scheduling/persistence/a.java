package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stand-in for datatransport's EventStoreConfig holder as the app's build named it: f is the default config. */
public final class a {
    public static final a f = new a(EventStoreConfig.DEFAULT);
    final EventStoreConfig config;

    private a(EventStoreConfig config) {
        this.config = config;
    }
}
