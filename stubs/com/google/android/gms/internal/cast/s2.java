package com.google.android.gms.internal.cast;

import java.util.EnumSet;

/** Stand-in for the Cast SDK's feature-usage recorder as the app's build named it: a records a used feature. */
public final class s2 {
    public static final EnumSet<s1_2> used = EnumSet.noneOf(s1_2.class);

    private s2() {}

    public static synchronized void a(s1_2 feature) {
        used.add(feature);
    }
}
