package cct;

import java.net.URL;

import encoding.EncodableEvent;

/** Stand-in for the CCT transport backend's HTTP request (package-private in datatransport). */
public final class CctRequestData {
    public final URL url;
    public final EncodableEvent payload;
    public final String apiKey;

    public CctRequestData(URL url, EncodableEvent payload, String apiKey) {
        this.url = url;
        this.payload = payload;
        this.apiKey = apiKey;
    }
}
