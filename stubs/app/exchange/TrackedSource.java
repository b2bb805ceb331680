// Stand-in for OkHttp 5's response body source of an exchange: reads come from the socket's source.
package app.exchange;

import okio.ForwardingSource;
import okio.Source;

public final class TrackedSource extends ForwardingSource {
    public final ExchangeHandle exchange;
    public final long contentLength;

    public TrackedSource(ExchangeHandle exchange, Source delegate, long contentLength, boolean isSocket) {
        // Unlike OkHttp, reads are not counted against contentLength.
        super(delegate);
        this.exchange = exchange;
        this.contentLength = contentLength;
    }
}
