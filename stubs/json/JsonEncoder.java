package json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Stand-in for firebase-encoders-json's package-private encoder context: hands on to the served
 * JsonDataEncoderBuilder with the same encoders, writing to the given writer.
 */
public final class JsonEncoder {
    public final Flushable jsonWriter;
    private final Writer writer;
    private final JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder();

    public JsonEncoder(Writer writer, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        this.jsonWriter = writer;
        for (Object entry : objectEncoders.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            builder.registerEncoder((Class) e.getKey(), (ObjectEncoder) e.getValue());
        }
        for (Object entry : valueEncoders.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            builder.registerEncoder((Class) e.getKey(), (ValueEncoder) e.getValue());
        }
        if (fallbackEncoder != null) builder.registerFallbackEncoder(fallbackEncoder);
        builder.ignoreNullValues(ignoreNullValues);
    }

    public JsonEncoder encode(Object value) throws IOException {
        // Each call builds a fresh encoder and writes one whole JSON value, so two calls give two
        // values back to back rather than fields of one object.
        builder.build().encode(value, writer);
        return this;
    }

    public void finish() {
    }
}
