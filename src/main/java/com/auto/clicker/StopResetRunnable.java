package com.auto.clicker;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Posted by ClickSequenceRunnable when a run ends on a stop: puts the panel back to idle and saves
 * the run as a new entry of the click history, flagging has_new_history for the home tab.
 */
public final class StopResetRunnable implements Runnable {
    public final FloatingWindowService service;

    public StopResetRunnable(FloatingWindowService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.resetAfterRun();
        SharedPreferences history = service.getSharedPreferences("click_history", Context.MODE_PRIVATE);
        int count = history.getInt("history_count", 0);
        history.edit()
                .putString("history_" + count + "_id", "rec_" + System.currentTimeMillis())
                .putString("history_" + count + "_title", "记录" + (count + 1))
                .putString("history_" + count + "_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()))
                .putInt("history_count", count + 1)
                .putBoolean("has_new_history", true)
                .apply();
    }
}
