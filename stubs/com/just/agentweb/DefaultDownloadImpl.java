package com.just.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;

/** Stand-in for AgentWeb's default download listener: opens the file's url in a viewer. */
public final class DefaultDownloadImpl implements DownloadListener {
    private final Activity activity;

    public DefaultDownloadImpl(Activity activity, WebView view) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Hands the url to ACTION_VIEW, where AgentWeb's own version downloads the file itself.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
