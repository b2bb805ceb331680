// Stand-in for OkHttp 5's Exchange as the app's build reached it: its codec, which gives the
// exchange's socket (h) and cancels it.
package app.exchange;

import java.io.IOException;

import okio.Socket;

public class ExchangeHandle {
    public Codec codec;

    /** The codec of one exchange. */
    public interface Codec {
        Socket h();

        void cancel() throws IOException;
    }
}
