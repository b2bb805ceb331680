// Stand-in for the Cast framework's RemoteMediaClient as the app's build held it: its lock, its
// listeners and callbacks, and its media channel (the served class keeps these private).
package app.support;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.concurrent.CopyOnWriteArrayList;

import app.cast.MediaChannel;

public class MediaClient {
    public final Object lock = new Object();
    public final CopyOnWriteArrayList<RemoteMediaClient.Listener> listeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<RemoteMediaClient.Callback> callbacks = new CopyOnWriteArrayList<>();
    public final MediaChannel channel = new MediaChannel();
}
