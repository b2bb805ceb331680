package com.google.common.util.concurrent;

import app.runtime.WrapperAdapter;

/** Stand-in for a Runnable the app's build merged into Guava's package (kind 16: AgentWeb runs a script on the main thread). */
public final class y_2 implements Runnable {
    private final int kind;
    private final Object target;
    private final Object arg;

    public y_2(int kind, Object target, Object arg, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        ((WrapperAdapter) target).runScript((String) arg);
    }
}
