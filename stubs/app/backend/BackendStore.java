package app.backend;

import android.content.Context;

import app.support.MultiHandler;

/**
 * Stand-in for datatransport's MetadataBackendRegistry as the app's build built it: the context and
 * the creation-context factory (the app's merged MultiHandler) the backends are made with.
 */
public final class BackendStore {
    public final Context context;
    public final MultiHandler creationContextFactory;

    public BackendStore(Context context, MultiHandler creationContextFactory) {
        this.context = context;
        this.creationContextFactory = creationContextFactory;
    }
}
