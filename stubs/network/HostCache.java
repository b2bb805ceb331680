package network;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * Stand-in for a renamed SDK host cache of the recovered app: up to four cached addresses per host
 * (slots 1-4), the SDK type each host serves, and URLs rewritten to an address.
 */
public final class HostCache {
    private static final HashMap<String, String> ips = new HashMap<>();
    private static final HashMap<String, Object> types = new HashMap<>();

    private HostCache() {}

    public static synchronized void register(String host, Object sdkType) {
        types.put(host, sdkType);
    }

    public static synchronized void putIp(String host, String ip, int slot) {
        if (ip == null) ips.remove(host + "#" + slot);
        else ips.put(host + "#" + slot, ip);
    }

    public static synchronized String getIp(String host, int slot) {
        return ips.get(host + "#" + slot);
    }

    /** A host that answered starts counting its failures afresh. */
    public static void recordSuccess(String host) {
        HostStats.counts.remove(host);
    }

    public static URL replaceHost(URL url, String ip) throws MalformedURLException {
        return new URL(url.getProtocol(), ip, url.getPort(), url.getFile());
    }
}
