// Stand-in for firebase-encoders-proto's ProtobufDataEncoderContext as the app's build named it:
// writes protobuf fields to the stream through the served class.
package app.encoder;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.ProtobufContexts;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Passes every field write on to the context that ProtobufContexts.create builds over the stream.
 * Each add and inline returns this wrapper, so chained calls stay on it, while nested hands back
 * the served context's own result instead.
 */
public final class EncoderContext implements ObjectEncoderContext {
    private final ObjectEncoderContext served;

    public EncoderContext(OutputStream output, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        served = ProtobufContexts.create(output, objectEncoders, valueEncoders, fallbackEncoder);
    }

    @Override public ObjectEncoderContext add(String name, Object value) throws IOException { served.add(name, value); return this; }
    @Override public ObjectEncoderContext add(String name, double value) throws IOException { served.add(name, value); return this; }
    @Override public ObjectEncoderContext add(String name, int value) throws IOException { served.add(name, value); return this; }
    @Override public ObjectEncoderContext add(String name, long value) throws IOException { served.add(name, value); return this; }
    @Override public ObjectEncoderContext add(String name, boolean value) throws IOException { served.add(name, value); return this; }
    @Override public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException { served.add(field, value); return this; }
    @Override public ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException { served.add(field, value); return this; }
    @Override public ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException { served.add(field, value); return this; }
    @Override public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException { served.add(field, value); return this; }
    @Override public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException { served.add(field, value); return this; }
    @Override public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException { served.add(field, value); return this; }
    @Override public ObjectEncoderContext inline(Object value) throws IOException { served.inline(value); return this; }
    @Override public ObjectEncoderContext nested(String name) throws IOException { return served.nested(name); }
    @Override public ObjectEncoderContext nested(FieldDescriptor field) throws IOException { return served.nested(field); }
}
