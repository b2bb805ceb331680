package http;

import okhttp3.EventListener;

/** Stand-in for the app build's renamed OkHttp event listener that one factory hands to every call. */
public class HttpClientFactory extends EventListener {
}
