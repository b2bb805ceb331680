package com.google.android.gms.internal.cast;

/** Stand-in for the Cast SDK's session-transfer callback as the app's build named it; called for no member. */
public class x {
}
