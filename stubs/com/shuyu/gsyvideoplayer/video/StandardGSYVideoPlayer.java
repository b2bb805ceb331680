package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the library is not served): a frame with a
 * platform VideoView that plays the URL, a title and a back button. Only the members the app
 * calls are here.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleTextView;
    private final ImageView backButton;
    private String url;
    private boolean pausedByHost;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No play button or seek bar is built, so playback starts only from startPlayLogic; the
        // library's player shows its own controls.
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        int size = dp(40);
        backButton = new ImageView(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.LTGRAY);
        shape.setCornerRadius(dp(6));
        // The back button shows a light-gray rounded square, not the library's back-arrow icon.
        backButton.setImageDrawable(shape);
        backButton.setPadding(dp(10), dp(10), dp(10), dp(10));
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.START);
        titleParams.leftMargin = size + dp(8);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleTextView, titleParams);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Sets the source and title; the cache flag has no effect here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        videoView.setVideoURI(Uri.parse(url));
        return true;
    }

    public void startPlayLogic() {
        if (url != null) {
            videoView.start();
        }
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            pausedByHost = true;
        }
    }

    public void onVideoResume() {
        if (pausedByHost) {
            pausedByHost = false;
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
    }

    public ImageView getBackButton() {
        return backButton;
    }
}
