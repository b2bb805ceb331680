/*
 * Immutable Cast media result carrying only a Status; index records which creator built it, 0 in
 * FailedPendingResult and 1 in RemoteMediaRequest, while getStatus returns the same status for
 * every index.
 */
package app.support;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public final class StatusResult implements RemoteMediaClient.MediaChannelResult {

    /**
     * Set to 0 or 1 by the creators shown; it never changes the returned status.
     */
    public final int index;
    public final Status status;

    public StatusResult(Status status, int index) {
        this.index = index;
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        switch (index) {
            case 0:
                return status;

            case 1:
                return status;

            default:
                return status;
        }
    }

    /** A status-only result carries no custom data. */
    @Override
    public final JSONObject getCustomData() {
        return null;
    }

    /** A status-only result carries no media error. */
    @Override
    public final MediaError getMediaError() {
        return null;
    }
}
