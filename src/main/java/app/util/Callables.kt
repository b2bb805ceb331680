/*
 * Lets a disk-reading Callable run under StrictMode without a disk-read violation, and returns its
 * result.
 */
package app.util

import android.os.StrictMode
import java.util.concurrent.Callable

object Callables {
    /** Runs [callable] with disk reads allowed on this thread, then restores the thread's policy. */
    @JvmStatic
    fun <T> call(callable: Callable<T>): T {
        val policy = StrictMode.allowThreadDiskReads()
        try {
            return callable.call()
        } finally {
            // In finally, so the earlier thread policy is restored even when the call throws.
            StrictMode.setThreadPolicy(policy)
        }
    }
}
