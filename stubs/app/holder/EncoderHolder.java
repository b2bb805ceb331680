// Stand-in for small library callbacks that the app's build merged into one class picked by kind
// (known there as app.holder, app.callbacks, app.provider and encoders EncoderHolder). Kind 2: the
// Cast connection controller's failure listener for a sent message. Kind 3: a media request's
// completion callback, which sets the request's result.
package app.holder;

import android.util.Log;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.internal.zzas_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;

import app.support.RemoteMediaRequest;
import app.support.StatusResult;

public final class EncoderHolder implements OnFailureListener, zzas_2 {
    public final int kind;
    public final Object target;
    /** A JSON data encoder's settings (json.JsonEncoderSettings), read by SharedCallback's CCT send. */
    public Object config;

    /** As a dagger provider: the instance it holds. */
    public Object get() {
        return target;
    }

    public EncoderHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("CastSession", "Failed to send message", e);
    }

    /** The request was replaced by a newer one. */
    @Override
    public void j(String namespace, long requestId, long second, long third) {
        ((RemoteMediaRequest) target).setResult(new StatusResult(new Status(CastStatusCodes.REPLACED), 1));
    }

    @Override
    public void o(String namespace, long requestId, int status, Object payload, long sequenceNumber, long queueSize) {
        ((RemoteMediaRequest) target).setResult(new StatusResult(new Status(status), 1));
    }
}
