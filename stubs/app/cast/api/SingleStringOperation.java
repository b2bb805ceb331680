// Stand-in for the Cast SDK's one-string device call (stopping a receiver application by session
// id). No Cast receiver exists here: on a connected client the task fails with NOT_ALLOWED.
package app.cast.api;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SingleStringOperation implements RemoteCall {
    public final CastClient client;
    public final String value;

    public SingleStringOperation(CastClient client, String value) {
        this.client = client;
        this.value = value;
    }

    @Override
    public void accept(Object serviceClient, Object task) {
        client.checkConnected();
        ((TaskCompletionSource) task).setException(new ApiException(new Status(CastStatusCodes.NOT_ALLOWED)));
    }
}
