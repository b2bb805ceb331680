// Stand-in for the Cast SDK's device client (a GoogleApi over the device controller) as the app's
// build held it, known there as both app.cast.api.CastClient and app.castclient.DeviceClient: its
// connection state (1 not connected, 2 connected) and the one launch task it keeps pending.
package app.cast.api;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class CastClient extends GoogleApi {
    public final Object lock = new Object();
    public TaskCompletionSource pendingTask;
    public int connectionState = 1;

    protected CastClient(Context context, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, api, options, settings);
    }

    public boolean isConnected() {
        return connectionState == 2;
    }

    public void checkConnected() {
        Preconditions.checkState(connectionState == 2, "Not connected to device");
    }

    /** Fails the pending task, if any, with statusCode. */
    public void failPending(int statusCode) {
        synchronized (lock) {
            if (pendingTask != null) {
                pendingTask.setException(new ApiException(new Status(statusCode)));
                pendingTask = null;
            }
        }
    }
}
