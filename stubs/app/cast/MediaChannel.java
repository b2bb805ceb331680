// Stand-in for the Cast SDK's media control channel as the app's build held it: its request
// trackers, the request in flight, the receiver queue's sequence number, its logger, and the
// listener that leads back to the media client.
package app.cast;

import java.util.ArrayList;
import java.util.List;

import app.support.MediaClient;

public class MediaChannel {
    public final List<PendingRequest> requests = new ArrayList<>();
    public PendingRequest pendingRequest;
    public Long localSequenceNumber;
    public final Logger logger = new Logger("MediaControlChannel", null);
    public Listener client;

    /** The channel's listener, owned by a media client. */
    public static class Listener {
        public MediaClient remoteClient;
    }
}
