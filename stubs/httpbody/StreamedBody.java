package httpbody;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Stand-in for OkHttp 5's unreadable response body (not in the served OkHttp 4): keeps the
 * stripped body's content type and length; reading it throws.
 */
public final class StreamedBody extends ResponseBody {
    private final MediaType contentType;
    private final long contentLength;

    public StreamedBody(MediaType contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        throw new IllegalStateException("Unreadable ResponseBody: its content was stripped from this Response.");
    }
}
