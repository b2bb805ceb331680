package network;

import java.net.InetAddress;
import java.util.HashMap;

/** Stand-in for a renamed SDK host statistics helper of the recovered app: failures per host and fresh DNS resolution. */
public final class HostStats {
    public static final HashMap<String, Integer> counts = new HashMap<>();

    private HostStats() {}

    public static int getFailureCount(String host) {
        Integer count = counts.get(host);
        return count == null ? 0 : count;
    }

    /** The host's address from a fresh lookup, or null when it cannot be resolved. */
    public static String resolve(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
