// Stand-in for OkHttp 5's BufferedSocket (the served OkHttp 4.12 has none) with the member names
// of the app's build: a the buffered sink, getSource the buffered source.
package okhttp3.internal.connection;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Socket;

public interface BufferedSocket extends Socket {
    BufferedSink a();

    BufferedSource getSource();
}
