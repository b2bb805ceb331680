package com.auto.clicker;

import androidx.lifecycle.LifecycleOwnerKt;

import com.auto.clicker.das.OnRequestSuccessListener;
import com.auto.clicker.das.RequestDispatcher;

import da.b1_2;

/**
 * Mode 0 chains a second request using mode 1, and mode 1 then launches the routine.
 */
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
                int i = LaunchActivity.DEFAULT_VALUE;
                RequestDispatcher.getInstance().request(new LaunchSuccessListener(this.activity, 1));
                return;
            }
            default: {
                LaunchActivity launchActivity = this.activity;
                b1_2 job = launchActivity.adHandle;
                // A new job is created only when adHandle is null or not active, so repeated
                // successes never start the routine twice.
                if (job == null || !job.isActive()) {
                    launchActivity.adHandle = da.z_2.e(LifecycleOwnerKt.getLifecycleScope(launchActivity), null, new LaunchActivityRoutine(launchActivity, null), 3);
                    return;
                }
                return;
            }
        }
    }
}
