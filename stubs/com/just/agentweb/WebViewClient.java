package com.just.agentweb;

// Stand-in for AgentWeb's (com.just.agentweb, not served) web view client base.
public class WebViewClient extends android.webkit.WebViewClient {
}
