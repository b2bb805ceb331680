/*
 * Base for Cast media requests that run against a MediaClient without a GoogleApiClient. execute
 * first tells every registered listener and then every callback that a request is being sent,
 * unless silent, and then calls the subclass's run while holding the session lock, so run never
 * overlaps other code holding that lock. A CastRequestException from run becomes a result with
 * status code 2100; other failures surface through createFailedResult as a StatusResult with index
 * 1.
 */
package app.support;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzas_2;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.CopyOnWriteArrayList;

import app.cast.CastRequestException;
import app.holder.EncoderHolder;

public abstract class RemoteMediaRequest extends BasePendingResult {

    /**
     * Created lazily by getHelper and then reused for the life of the request.
     */
    public EncoderHolder pendingHelper;
    public final MediaClient session;
    /**
     * When true, execute skips the sending notifications but still runs the request.
     */
    public final boolean silent;

    public RemoteMediaRequest(MediaClient client, boolean quiet) {
        super((GoogleApiClient) null);
        session = client;
        silent = quiet;
    }

    public final zzas_2 getHelper() {
        if (pendingHelper == null) {
            pendingHelper = new EncoderHolder(3, this);
        }
        return pendingHelper;
    }

    public final void execute() {
        if (!silent) {
            for (RemoteMediaClient.Listener listener
                    : (CopyOnWriteArrayList<RemoteMediaClient.Listener>) session.listeners) {
                listener.onSendingRemoteMediaRequest();
            }
            for (RemoteMediaClient.Callback l : (CopyOnWriteArrayList<RemoteMediaClient.Callback>) session.callbacks) {
                l.onSendingRemoteMediaRequest();
            }
        }
        try {
            synchronized (session.lock) {
                run();
            }
        } catch (CastRequestException e) {
            // The failure becomes this request's own result, so waiters see status 2100 instead of
            // an exception.
            Status status = new Status(2100);
            setResult(new StatusResult(status, 1));
        }
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new StatusResult(status, 1);
    }

    public abstract void run() throws CastRequestException;
}
