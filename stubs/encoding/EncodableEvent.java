package encoding;

/** Stand-in for datatransport's batched log request as the app's build named it; encoded by the registered encoders. */
public class EncodableEvent {
}
