package app.functional;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the app's copy of kotlin.sequences.GeneratorSequence's iterator (ModeSequence mode
 * 0): the seed, then function(previous) until it gives null.
 */
public final class GeneratorIterator implements Iterator {
    private final ModeSequence sequence;
    private Object nextItem;
    private int nextState = -2; // -2 seed not taken, -1 unknown, 0 done, 1 has nextItem

    public GeneratorIterator(ModeSequence sequence) {
        this.sequence = sequence;
    }

    private void calcNext() {
        nextItem = nextState == -2 ? ((Function0) sequence.source).invoke() : ((Function1) sequence.function).invoke(nextItem);
        nextState = nextItem == null ? 0 : 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState < 0) calcNext();
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        nextState = -1;
        return nextItem;
    }
}
