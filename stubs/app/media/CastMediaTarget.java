package app.media;

import app.support.MediaNotificationInfo;

/** Stand-in for the Cast SDK's media session manager as the app's build reached it: its notification info and refresh. */
public class CastMediaTarget {
    public MediaNotificationInfo notificationInfo;
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
