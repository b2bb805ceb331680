// Stand-in for GSYVideoPlayer's frame-shot listener (not served), with the member name of the
// app's build: b receives the captured frame, null when none was taken.
package com.shuyu.gsyvideoplayer.listener;

import android.graphics.Bitmap;

public interface GSYVideoShotListener {
    void b(Bitmap bitmap);
}
