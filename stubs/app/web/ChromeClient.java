package app.web;

/** Stand-in for AgentWeb's chrome client as the app's build named it. */
public class ChromeClient extends com.just.agentweb.WebChromeClient {
}
