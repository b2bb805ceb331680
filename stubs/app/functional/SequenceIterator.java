package app.functional;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.IndexedValue;
import kotlin.sequences.Sequence;

/**
 * Stand-in for the app's merged copy of two kotlin.sequences iterators: DropSequence's (skips
 * count elements first) and the indexing sequence's (IteratorSequence kind 0: each element as an
 * IndexedValue with its position).
 */
public final class SequenceIterator implements Iterator {
    private final Iterator iterator;
    private final boolean indexing;
    private int left;

    public SequenceIterator(DropSequence sequence) {
        this.iterator = sequence.sequence.iterator();
        this.left = sequence.count;
        this.indexing = false;
    }

    public SequenceIterator(IteratorSequence sequence) {
        this.iterator = ((Sequence) sequence.source).iterator();
        this.indexing = true;
    }

    private void drop() {
        while (!indexing && left > 0 && iterator.hasNext()) {
            iterator.next();
            left--;
        }
    }

    @Override
    public boolean hasNext() {
        drop();
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        drop();
        if (!indexing) return iterator.next();
        Object value = iterator.next();
        int index = left++;
        if (index < 0) throw new ArithmeticException("Index overflow has happened.");
        return new IndexedValue(index, value);
    }
}
