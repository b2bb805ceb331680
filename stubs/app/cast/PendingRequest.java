// Stand-in for the Cast SDK's request tracker: the one outstanding request of a media channel,
// completed with the receiver's status.
package app.cast;

import com.google.android.gms.cast.internal.zzas_2;

public class PendingRequest {
    public long requestId = -1L;
    public zzas_2 callback;

    /** When this tracks requestId: stops tracking it and hands status and data to the callback. */
    public void complete(long requestId, int status, Object data) {
        zzas_2 callback = this.callback;
        if (callback == null || this.requestId != requestId) {
            return;
        }
        this.requestId = -1L;
        this.callback = null;
        callback.o(null, requestId, status, data, -1L, -1L);
    }
}
