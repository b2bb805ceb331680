package app.media;

import app.support.MediaNotificationInfo;

/**
 * Stand-in for the Cast SDK's media session manager as the app's build reached it: its notification
 * info and refresh (no Cast session or notification here, so refresh has nothing to redraw).
 */
public class CastMediaTarget {
    public MediaNotificationInfo notificationInfo;

    public void refresh() {
    }
}
