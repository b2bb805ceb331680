package network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import common.NetResult;

/**
 * Stand-in for a renamed SDK request of the recovered app: a GET of url; when sent to an address
 * the original host goes in the Host header. Any failure answers code 600.
 */
public final class HostRequest {
    public URL url;
    public String host;
    public final Object sdkType;

    public HostRequest(URL url, Object sdkType) {
        this.url = url;
        this.host = url.getHost();
        this.sdkType = sdkType;
    }

    public NetResult send(boolean byAddress) {
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (byAddress) connection.setRequestProperty("Host", host);
            int code = connection.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) in.transferTo(body);
            }
            return new NetResult(code, body.toByteArray(), connection.getHeaderFields());
        } catch (Exception e) {
            return new NetResult(600, "".getBytes(), null);
        }
    }
}
