/*
 * Declares the two sets of click targets: view ids and view instances.
 */
package com.weltetra.wslib

import android.view.View

interface ClickListener {
    fun clickIds() : IntArray
    fun clickView() : Array<View>
}
