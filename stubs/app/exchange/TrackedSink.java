// Stand-in for OkHttp 5's request body sink of an exchange: writes pass on to the socket's sink.
package app.exchange;

import okio.ForwardingSink;
import okio.Sink;

public final class TrackedSink extends ForwardingSink {
    public final ExchangeHandle exchange;
    public final long contentLength;

    public TrackedSink(ExchangeHandle exchange, Sink delegate, long contentLength, boolean isSocket) {
        // Unlike OkHttp, writes are not counted against contentLength.
        super(delegate);
        this.exchange = exchange;
        this.contentLength = contentLength;
    }
}
