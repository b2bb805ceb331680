package network;

/** Stand-in for a renamed SDK request source of the recovered app: its type ("SDK" for the SDK's own). */
public final class SdkSource {
    public final String sourceType;

    public SdkSource(String sourceType) {
        this.sourceType = sourceType;
    }
}
