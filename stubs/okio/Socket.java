// Stand-in for okio's Socket (okio 3.16 and later; the served okio 3.6 has none) with the member
// names of the app's build: a_6 the sink, getSource_2 the source, cancel.
package okio;

import java.io.IOException;

public interface Socket {
    Sink a_6();

    Source getSource_2();

    void cancel() throws IOException;
}
