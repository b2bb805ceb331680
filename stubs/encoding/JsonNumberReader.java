package encoding;

import java.io.BufferedReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for datatransport's log response reader: the server's nextRequestWaitMillis. */
public final class JsonNumberReader {
    public final long waitMillis;

    private JsonNumberReader(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    public static JsonNumberReader parse(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) text.append(line);
        try {
            // A missing nextRequestWaitMillis gives 0 here, where datatransport's reader throws
            // IOException.
            return new JsonNumberReader(new JSONObject(text.toString()).optLong("nextRequestWaitMillis"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
