package com.just.agentweb;

import android.webkit.WebView;

import app.web.ChromeClient;
import app.web.WebClient;

/** Stand-in for AgentWeb's WebListenerManager (AgentWeb is not served): sets a web view's download listener and clients. */
public interface WebListenerManager {
    WebListenerManager setDownloader(WebView view);

    WebListenerManager setWebChromeClient(WebView view, ChromeClient chromeClient);

    WebListenerManager setWebViewClient(WebView view, WebClient webClient);
}
