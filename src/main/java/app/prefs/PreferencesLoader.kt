/*
 * Wraps the read of the preferences file in a Callable, so it can be passed to Callables.call,
 * which allows that disk read on the calling thread.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.Callable

/** Loads the app's default shared preferences (it reads the disk, so callers cache the result). */
class PreferencesLoader(private val context: Context) : Callable<SharedPreferences> {
    /**
     * packageName plus "_preferences" is the file name the platform's PreferenceManager uses for
     * an app's default preferences.
     */
    override fun call(): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
