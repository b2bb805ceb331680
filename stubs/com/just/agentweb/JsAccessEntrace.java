package com.just.agentweb;

/** Stand-in for AgentWeb's JsAccessEntrace (AgentWeb is not served): runs a script in the page. */
public interface JsAccessEntrace {
    void runScript(String script);
}
