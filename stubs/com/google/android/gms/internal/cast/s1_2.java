package com.google.android.gms.internal.cast;

/** Stand-in for the Cast SDK's feature-usage analytics keys as the app's build named them. */
public enum s1_2 {
    CAST_TRANSFER_TO_LOCAL_ENABLED
}
