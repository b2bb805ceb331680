package app.functional;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;

/**
 * Stand-in for the app's copy of kotlin.sequences.ConstrainedOnceSequence: hands out the wrapped
 * sequence's iterator once, then throws IllegalStateException.
 */
public final class OnceSequence implements Sequence {
    private final AtomicReference<Sequence> sequence;

    public OnceSequence(Sequence sequence) {
        this.sequence = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator iterator() {
        Sequence once = sequence.getAndSet(null);
        if (once == null) throw new IllegalStateException("This sequence can be consumed only once.");
        return once.iterator();
    }
}
