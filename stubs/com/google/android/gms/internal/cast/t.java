package com.google.android.gms.internal.cast;

import androidx.mediarouter.media.MediaRouter;

import app.cast.Logger;
import app.castoptions.CastSettings;

/** Stand-in for the Cast SDK's media-router setup as the app's build reached it: router r, options s, transfer callback u, session-transfer flag v, logger w. */
public class t {
    public static final Logger w = new Logger("MediaRouterProxy", null);
    public MediaRouter r;
    public CastSettings s;
    public x u;
    public boolean v;
}
