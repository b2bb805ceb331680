/*
 * Reads the "title" and "time" string extras from each received broadcast; the nested listener
 * interface declares no methods.
 */
package com.auto.clicker.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class HistoryBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val title = intent.getStringExtra("title")
        val time = intent.getStringExtra("time")
    }

    interface OnHistoryAddedListener {

    }
}
