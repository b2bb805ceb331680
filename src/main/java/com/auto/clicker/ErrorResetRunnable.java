/*
 * Carries the service and the failure to the main thread. run shows the error's message in a short
 * toast, then calls resetAfterRun to return the panel to idle.
 */
package com.auto.clicker;

import android.widget.Toast;

/** Posted by ClickSequenceRunnable when a run fails: tells the error and puts the panel back to idle. */
public final class ErrorResetRunnable implements Runnable {
    public final FloatingWindowService service;
    public final Exception error;

    public ErrorResetRunnable(FloatingWindowService service, Exception error) {
        this.service = service;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(service, "执行出错：" + error.getMessage(), Toast.LENGTH_SHORT).show();
        service.resetAfterRun();
    }
}
