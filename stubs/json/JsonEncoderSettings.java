package json;

import com.google.firebase.encoders.ObjectEncoder;

import java.util.Map;

/** Stand-in for firebase-encoders-json's data encoder settings as the app's build reached them. */
public class JsonEncoderSettings {
    public Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public Map<Class<?>, Object> valueEncoders;
    public ObjectEncoder<Object> fallbackEncoder;
    public boolean ignoreNullValues;
}
