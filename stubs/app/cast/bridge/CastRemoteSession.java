// Stand-in for the Cast framework's session as its connection controller reaches it: the device
// client, the listener told of media requests, and the state the controller passes on.
package app.cast.bridge;

import com.google.android.gms.cast.framework.zzs_2;

import app.cast.api.CastClient;

public class CastRemoteSession {
    public CastClient client;
    public zzs_2 listener;
    public int state;

    public static void updateState(CastRemoteSession session, int state) {
        session.state = state;
    }
}
