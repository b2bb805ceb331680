package com.bumptech.glide.load.engine.cache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** Stand-in for Glide's DiskCacheWriteLocker.WriteLock (package-private in Glide) as the app's build named it: lock a, holders b. */
public final class b {
    public final Lock a = new ReentrantLock();
    public int b;
}
