// Stand-in for GSYVideoPlayer's frame-save listener (not served): told whether the frame was saved.
package com.shuyu.gsyvideoplayer.listener;

import java.io.File;

public interface GSYVideoShotSaveListener {
    void result(boolean success, File file);
}
