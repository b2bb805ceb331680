package app.web;

/** Stand-in for AgentWeb's path constants as the app's build named them: the web cache folder under the cache dir. */
public final class Paths {
    public static final String cacheSubdir = "/agentweb-cache";

    private Paths() {}
}
