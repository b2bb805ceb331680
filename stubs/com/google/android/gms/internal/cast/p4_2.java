package com.google.android.gms.internal.cast;

/**
 * Stand-in for a renamed Cast internal (a future's listener, waiter or future type of its copy of
 * Guava's AbstractFuture) that no served artifact holds; only ParcelUtils' abstract helper methods
 * name it, so it has no members.
 */
public class p4_2 {
}
