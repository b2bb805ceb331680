package internals.cast;

import app.support.MediaNotificationInfo;

/** Stand-in for the Cast SDK's MediaNotificationService private state as the app's build reached it: info A and rebuild b. */
public class MediaNotificationService {
    public MediaNotificationInfo A;
    public int builds;

    public void b() {
        // Only counts calls; no notification is built.
        builds++;
    }
}
