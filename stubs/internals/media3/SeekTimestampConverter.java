package internals.media3;

/** Stand-in for media3 BinarySearchSeeker.SeekTimestampConverter (protected in the served media3). */
public interface SeekTimestampConverter {
    long timeUsToTargetTime(long timeUs);
}
