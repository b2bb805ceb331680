/*
 * Handles incoming binder transactions by code, reading each call's arguments from the data parcel
 * and then calling a0_2.b on it. Codes 1 to 3 queue a write on the session's CastClient as a
 * TaskApiCall with its own method key, but only while that client exists and is connected;
 * otherwise the request is dropped. Code 4 passes an int state to CastRemoteSession.updateState,
 * and code 5 returns a fixed int. Every recognised code writes a no-exception reply and returns
 * true, even when nothing was sent.
 */
package app.cast.bridge;

import android.os.Parcel;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.zzag_2;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.cast.a0_2;
import com.google.android.gms.internal.cast.zzb;

import org.greenrobot.eventbus.h_2;

import app.holder.EncoderHolder;
import app.cast.api.CastClient;
import app.cast.api.SendMessageOperation;
import app.cast.api.SingleStringOperation;
import app.support.MultiHandler;

/**
 * Binder stub for the cast connection controller interface.
 */
public final class ConnectionControllerStub extends zzb implements zzag_2 {
    /**
     * Session that supplies the client for outgoing calls and receives state updates.
     */
    public final CastRemoteSession controller;

    public ConnectionControllerStub(final CastRemoteSession controller) {
        // The interface descriptor string is handed to the superclass.
        super("com.google.android.gms.cast.framework.ICastConnectionController");
        this.controller = controller;
    }

    /**
     * Returns true for codes 1 to 5 and false for any other code, leaving the reply untouched.
     */
    @Override
    public final boolean zza(final int what, final Parcel data, final Parcel reply, final int callFlags) {
        final CastRemoteSession controller = this.controller;
        switch (what) {
            case 1: {
                final String namespace = data.readString();
                final String dataAvail = data.readString();
                a0_2.b(data);
                final CastClient client = controller.client;
                // A missing or disconnected client skips the work, yet the caller still gets a
                // normal reply.
                if (client != null && client.isConnected()) {
                    final CastClient current = controller.client;
                    // A failure of this write goes to an EncoderHolder built with 2 and this stub.
                    current.doWrite(TaskApiCall.builder().run(new SendMessageOperation(current, namespace, dataAvail, 0)).setMethodKey(8407).build()).addOnFailureListener(new EncoderHolder(2, this));
                }
                reply.writeNoException();
                return true;
            }
            case 2: {
                final String namespace2 = data.readString();
                final LaunchOptions request = (LaunchOptions) a0_2.a(data, LaunchOptions.CREATOR);
                a0_2.b(data);
                final CastClient client = controller.client;
                if (client != null && client.isConnected()) {
                    final GoogleApi current = controller.client;
                    // Same pattern as code 1, but the operation is a MultiHandler given the
                    // namespace, 23 and the launch options, and failures go to an h_2 listener.
                    current.doWrite(TaskApiCall.builder().run(new MultiHandler(current, namespace2, 23, request)).setMethodKey(8406).build()).addOnFailureListener(new h_2(2, this));
                }
                reply.writeNoException();
                return true;
            }
            case 3: {
                final String stringExtra = data.readString();
                a0_2.b(data);
                final CastClient client = controller.client;
                if (client != null && client.isConnected()) {
                    final CastClient current = controller.client;
                    // This write has no failure listener attached, unlike codes 1 and 2.
                    current.doWrite(TaskApiCall.builder().run(new SingleStringOperation(current, stringExtra)).setMethodKey(8409).build());
                }
                reply.writeNoException();
                return true;
            }
            case 4: {
                final int state = data.readInt();
                a0_2.b(data);
                // State updates apply whether or not the client is connected.
                CastRemoteSession.updateState(controller, state);
                reply.writeNoException();
                return true;
            }
            case 5: {
                // Reports the interface version.
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
