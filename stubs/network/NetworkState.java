package network;

/**
 * Stand-in for a renamed SDK network-state check of the recovered app: a send keeps its original
 * host when the JVM routes HTTP through a proxy.
 */
public final class NetworkState {
    private NetworkState() {}

    public static boolean shouldKeepHost() {
        return System.getProperty("http.proxyHost") != null;
    }
}
