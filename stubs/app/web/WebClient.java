package app.web;

/** Stand-in for AgentWeb's view client as the app's build named it. */
public class WebClient extends com.just.agentweb.WebViewClient {
}
