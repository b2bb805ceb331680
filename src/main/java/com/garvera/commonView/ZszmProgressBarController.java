/*
 * Advances a ProgressBar on a Handler loop. start posts a Runnable that adds step to progress
 * every interval milliseconds until the bar's max, and reports each value, and finally onStop, to
 * an optional listener. pause and reset only set a flag, so the next scheduled run ends the loop
 * without rescheduling. setProgress changes the value without touching the loop. The Handler binds
 * to the constructing thread's Looper, so the controller must be built on a Looper thread.
 */
package com.garvera.commonView;

import android.os.Handler;
import android.widget.ProgressBar;

public class ZszmProgressBarController {
    private Handler handler = new Handler();
    private Runnable progressRunnable;
    private ProgressBar progressBar;
    private int progress = 0;
    private boolean isPaused = false;

    private int step = 1;
    private int interval = 100;

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
        void onStop();
    }

    private OnProgressChangedListener progressListener;

    public ZszmProgressBarController(ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.progressRunnable = new Runnable() {
            @Override
            public void run() {
                // A paused run returns without posting itself again, which is what actually stops
                // the loop; a later start posts it afresh.
                if (!isPaused) {
                    progress += step;
                    // Clamping stops the last step from overshooting. For example, with max 100
                    // and step 3, 99 becomes 102, is clamped to 100, and the loop then ends.
                    if (progress > progressBar.getMax()) {
                        progress = progressBar.getMax();
                    }
                    progressBar.setProgress(progress);
                    if (progressListener != null) {
                        progressListener.onProgressChanged(progress);
                    }
                    if (progress < progressBar.getMax()) {
                        handler.postDelayed(this, interval);
                    } else if (progressListener != null) {
                        progressListener.onStop();  // Call onStop when progress reaches the maximum
                    }
                }
            }
        };
    }

    public int getProgress() {
        return progress;
    }

    public void pause() {
        isPaused = true;
    }

    /**
     * The controller pauses first so the pending run stops instead of advancing again from zero.
     */
    public void reset() {
        pause();
        progress = 0;
        progressBar.setProgress(0);
        if (progressListener != null) {
            progressListener.onProgressChanged(0);
        }
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.progressListener = listener;
    }

    /**
     * The value is not clamped here; if it is at or past max, the next run clamps it, reports max
     * and calls onStop.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        progressBar.setProgress(progress);
        if (progressListener != null) {
            progressListener.onProgressChanged(progress);
        }
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void start() {
        isPaused = false;
        // Removing pending callbacks first keeps a repeated start from running two loops at once,
        // which would double the speed.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }
}
