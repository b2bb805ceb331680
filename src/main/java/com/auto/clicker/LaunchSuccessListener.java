/*
 * Chains two requests during launch. A success in mode 0 issues another RequestDispatcher request
 * whose listener is mode 1. A success in mode 1 launches LaunchActivityRoutine in the activity's
 * lifecycle scope. The returned data is not used in either mode.
 */
package com.auto.clicker;

import androidx.lifecycle.LifecycleOwnerKt;

import com.auto.clicker.das.OnRequestSuccessListener;
import com.auto.clicker.das.RequestDispatcher;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class LaunchSuccessListener implements OnRequestSuccessListener {
    public final int mode;
    public final LaunchActivity activity;

    public LaunchSuccessListener(LaunchActivity launchActivity, int mode) {
        this.mode = mode;
        this.activity = launchActivity;
    }

    @Override
    public final void onSuccess(String data) {
        switch (this.mode) {
            case 0: {
                RequestDispatcher.getInstance().request(new LaunchSuccessListener(this.activity, 1));
                return;
            }
            default: {
                LaunchActivity launchActivity = this.activity;
                Job job = launchActivity.adHandle;
                // adHandle guards the start: a new coroutine starts only if none was launched or
                // the last one is no longer active, so repeated successes never run two at once.
                if (job == null || !job.isActive()) {
                    // lifecycleScope is cancelled when the activity is destroyed, which also
                    // cancels this coroutine.
                    launchActivity.adHandle = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(launchActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchActivityRoutine(launchActivity, null));
                    return;
                }
                return;
            }
        }
    }
}
