/*
 * Wraps android.util.Log behind a debug switch that starts from whether the app is a debug build
 * and can be changed at runtime with setDebug. The overloads that take Any use the object's simple
 * class name as the tag.
 */
package com.weltetra.wslib.net

import android.util.Log
import com.blankj.utilcode.util.AppUtils

object Logs {
    private var debug = AppUtils.isAppDebug()

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun getDebug(): Boolean {
        return this.debug
    }

    fun d(tag: String, text: String) {
        if (debug) {
            Log.d(tag, text)
        }
    }

    fun d(tag: Any, text: String) {
        if (debug) {
            Log.d(tag.javaClass.simpleName, text)
        }
    }


    fun w(tag: String, text: String) {
        if (debug) {
            Log.w(tag, text)
        }
    }

    fun w(tag: Any, text: String) {
        w(tag.javaClass.simpleName, text)
    }


    fun e(tag: String, text: String) {
        if (debug) {
            Log.e(tag, text)
        }

    }

    fun e(tag: Any, text: String) {
        // Unlike the other levels, this overload writes without checking debug.
        Log.e(tag.javaClass.simpleName, text)
    }


    fun i(tag: String, text: String) {
        if (debug) {
            Log.i(tag, text)
        }
    }

    fun i(tag: Any, text: String) {
        i(tag.javaClass.simpleName, text)
    }


    /**
     * Stack traces are printed to standard error only while debug is on.
     */
    fun printStackTrace(t: Throwable) {
        if (debug) {
            t.printStackTrace()
        }
    }
}
