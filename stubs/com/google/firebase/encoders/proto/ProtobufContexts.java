// Opens the served firebase-encoders-proto's package-private ProtobufDataEncoderContext to
// app.encoder.EncoderContext, the name the app's build gave it.
package com.google.firebase.encoders.proto;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.OutputStream;
import java.util.Map;

public final class ProtobufContexts {
    private ProtobufContexts() {
    }

    public static ObjectEncoderContext create(OutputStream output, Map objectEncoders, Map valueEncoders,
            ObjectEncoder fallbackEncoder) {
        return new ProtobufDataEncoderContext(output, objectEncoders, valueEncoders, fallbackEncoder);
    }
}
