package com.just.agentweb;

// Stand-in for AgentWeb's (com.just.agentweb, not served) chrome client base.
public class WebChromeClient extends android.webkit.WebChromeClient {
}
