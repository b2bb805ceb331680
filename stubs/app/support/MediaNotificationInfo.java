package app.support;

import android.graphics.Bitmap;

/** Stand-in for the Cast SDK's media notification info as the app's build reached it: the fetched artwork. */
public class MediaNotificationInfo {
    public Bitmap bitmap;
}
