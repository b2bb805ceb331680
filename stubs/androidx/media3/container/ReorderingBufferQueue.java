package androidx.media3.container;

import androidx.media3.common.util.ParsableByteArray;

/** Stand-in for media3's ReorderingBufferQueue (not in the served media3 1.4.1): its output consumer. */
public final class ReorderingBufferQueue {
    private ReorderingBufferQueue() {}

    public interface OutputConsumer {
        void consume(long timeUs, ParsableByteArray data);
    }
}
