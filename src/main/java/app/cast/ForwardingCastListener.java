package app.cast;

import android.util.Log;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzas_2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listener that forwards callbacks to an optional delegate.
 *
 * <p>With state 0 a result first clears the channel's pending request. Otherwise a result
 * with status 2001 (local queue out of sync with the receiver) is logged and reported to
 * the registered callbacks before it is forwarded.
 */
public final class ForwardingCastListener implements zzas_2 {
    public final MediaChannel remoteListener;
    public final zzas_2 delegate;
    public final int state;

    public ForwardingCastListener(MediaChannel remoteListener, zzas_2 delegate, int state) {
        this.state = state;
        this.remoteListener = remoteListener;
        this.delegate = delegate;
    }

    @Override
    public final void j(String str, long first, long second, long third) {
        switch (this.state) {
            case 0: {
                zzas_2 delegate = this.delegate;
                if (delegate != null) {
                    delegate.j(str, first, second, third);
                }
                return;
            }
            default: {
                zzas_2 delegate = this.delegate;
                if (delegate != null) {
                    delegate.j(str, first, second, third);
                }
                return;
            }
        }
    }

    @Override
    public final void o(String namespace, long type, int status, Object payload, long sequenceNumber, long queueSize) {
        switch (this.state) {
            case 0: {
                MediaChannel remoteListener = this.remoteListener;
                remoteListener.pendingRequest = null;
                zzas_2 delegate = this.delegate;
                if (delegate != null) {
                    delegate.o(namespace, type, status, payload, sequenceNumber, queueSize);
                    return;
                }
                return;
            }
            default:
                if (this.delegate != null) {
                    if (status == 2001) {
                        MediaChannel remoteListener = this.remoteListener;
                        Object[] objArr = new Object[]{remoteListener.localSequenceNumber};
                        Logger logger = remoteListener.logger;
                        Log.w(logger.tag, logger.formatMessage("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", objArr));
                        for (RemoteMediaClient.Callback callback : (CopyOnWriteArrayList<RemoteMediaClient.Callback>) remoteListener.client.remoteClient.callbacks) {
                            callback.zzh();
                        }
                        status = 2001;
                    }
                    this.delegate.o(namespace, type, status, payload, sequenceNumber, queueSize);
                }
                return;
        }
    }
}
