package connection;

import java.io.IOException;

/**
 * Stand-in for OkHttp's HTTP/2 connection internals as the app's build reached them (its writer's
 * ping and its failing close); the served OkHttp keeps both internal. Nothing here opens an HTTP/2
 * connection: a ping on a closed connection fails, and close marks it closed.
 */
public class StreamConnection {
    public final Writer writer = new Writer();

    public void close(StreamErrorCode connectionCode, StreamErrorCode streamCode, IOException cause) {
        writer.closed = true;
    }

    public static final class Writer {
        boolean closed;

        public void ping(int payload1, int payload2, boolean ack) throws IOException {
            if (closed) throw new IOException("closed");
        }
    }
}
