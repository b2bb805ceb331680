package app.functional;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the app's merged copy of kotlin.sequences iterators, picked by the sequence it is
 * built over: FilteringSequence (elements whose predicate equals sendWhen), ModeSequence mode 1
 * (take-while: elements up to the first one the predicate rejects) and FlatteningSequence
 * (flattening: the elements of the iterator that iteratorFactory makes of each transformed element).
 */
public final class ComposedIterator implements Iterator {
    private static final int FILTER = 0, TAKE_WHILE = 1, FLATTEN = 2;
    private final int kind;
    private final Object owner;
    private final Iterator iterator;
    private int nextState = -1; // -1 unknown, 0 done, 1 has nextItem
    private Object nextItem;
    private Iterator itemIterator;

    public ComposedIterator(FilteringSequence sequence) {
        this(FILTER, sequence, sequence.source.iterator());
    }

    public ComposedIterator(ModeSequence sequence) {
        this(TAKE_WHILE, sequence, ((kotlin.sequences.Sequence) sequence.source).iterator());
    }

    public ComposedIterator(FlatteningSequence sequence) {
        this(FLATTEN, sequence, sequence.sequence.iterator());
    }

    private ComposedIterator(int kind, Object owner, Iterator iterator) {
        this.kind = kind;
        this.owner = owner;
        this.iterator = iterator;
    }

    private void calcNext() {
        if (kind == FLATTEN) {
            FlatteningSequence sequence = (FlatteningSequence) owner;
            while (itemIterator == null || !itemIterator.hasNext()) {
                if (!iterator.hasNext()) {
                    nextState = 0;
                    return;
                }
                itemIterator = (Iterator) sequence.iteratorFactory.invoke(sequence.transformer.invoke(iterator.next()));
            }
            nextItem = itemIterator.next();
            nextState = 1;
            return;
        }
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (kind == FILTER) {
                FilteringSequence sequence = (FilteringSequence) owner;
                if ((Boolean) sequence.predicate.invoke(item) != sequence.sendWhen) continue;
            } else if (!(Boolean) ((Function1) ((ModeSequence) owner).function).invoke(item)) {
                break;
            }
            nextItem = item;
            nextState = 1;
            return;
        }
        nextState = 0;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) calcNext();
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        Object result = nextItem;
        nextItem = null;
        nextState = -1;
        return result;
    }
}
