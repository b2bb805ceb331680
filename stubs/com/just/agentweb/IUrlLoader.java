// Stand-in for AgentWeb's IUrlLoader (not served), with the member name of the app's build:
// loadUrlOnMainThread loads a url with extra headers on the main thread.
package com.just.agentweb;

import java.util.Map;

public interface IUrlLoader {
    void loadUrlOnMainThread(String url, Map headers);
}
