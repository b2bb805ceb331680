/*
 * Checks whether the calling thread's Looper is the main Looper and then either runs the callback
 * inline or queues it on a Handler bound to the main Looper.
 */
package com.auto.clicker.utils

import android.os.Handler
import android.os.Looper

/** Runs app code on the main thread, from whichever thread a server reply arrives on. */
object SystemUtils {
    fun interface MainThreadHandler {
        fun onMainThread()
    }

    /**
     * Built on first use, so callers that are always on the main thread never create it.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the handler at once when called on the main thread, otherwise posts it there. */
    @JvmStatic
    fun runOnMainThread(handler: MainThreadHandler) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handler.onMainThread()
        } else {
            mainHandler.post { handler.onMainThread() }
        }
    }
}
