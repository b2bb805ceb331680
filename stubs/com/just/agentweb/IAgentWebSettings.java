package com.just.agentweb;

import android.webkit.WebView;

/** Stand-in for AgentWeb's IAgentWebSettings (AgentWeb is not served): applies the default settings to a web view. */
public interface IAgentWebSettings {
    void applySettings(WebView view);
}
