// Stand-in for a class of OkHttp 5 and datatransport that the app's build merged: a connection's
// raw socket with its unbuffered source and sink, which cancel closes; and a provider of one value.
package app.store;

import java.io.IOException;

import javax.inject.Provider;

import okio.Sink;
import okio.Source;

public class SocketProvider implements Provider {
    public java.net.Socket socket;
    public Source rawSource;
    public Sink rawSink;
    public Object value;

    /**
     * Close failures are thrown here, while OkHttp's cancel closes the socket quietly.
     */
    public void cancel() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }

    @Override
    public Object get() {
        return value;
    }
}
