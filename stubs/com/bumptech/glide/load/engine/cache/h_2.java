package com.bumptech.glide.load.engine.cache;

import java.util.ArrayDeque;

/** Stand-in for Glide's DiskCacheWriteLocker.WriteLockPool (package-private in Glide) as the app's build named it: spare locks a. */
public final class h_2 {
    public final ArrayDeque<b> a = new ArrayDeque<>();
}
