// Stand-in for the Cast SDK's send-message call. No Cast receiver exists here: after the checks the
// real call makes (a valid namespace, a connected client), the task fails with NOT_ALLOWED.
package app.cast.api;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.cast.QueueUtils;

public final class SendMessageOperation implements RemoteCall {
    public final CastClient client;
    public final String namespace;
    public final String message;
    public final int kind;

    public SendMessageOperation(CastClient client, String namespace, String message, int kind) {
        this.client = client;
        this.namespace = namespace;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void accept(Object serviceClient, Object task) {
        if (namespace == null || !QueueUtils.pattern.matcher(namespace).matches()) {
            throw new IllegalArgumentException("Invalid namespace: " + namespace);
        }
        client.checkConnected();
        ((TaskCompletionSource) task).setException(new ApiException(new Status(CastStatusCodes.NOT_ALLOWED)));
    }
}
