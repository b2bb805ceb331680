/*
 * A shared sequence with no elements. Its drop and take return the same singleton for any n, since
 * skipping or limiting nothing still yields nothing, and its iterator is the library's empty
 * iterator.
 */
package app.functional;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence<Object>, DropTakeSequence<Object> {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override // kotlin.sequences.DropTakeSequence
    public Sequence<Object> drop(int n) {
        return INSTANCE;
    }

    @Override // kotlin.sequences.DropTakeSequence
    public Sequence<Object> take(int n) {
        return INSTANCE;
    }

    @Override // kotlin.sequences.Sequence
    public Iterator<Object> iterator() {
        return EmptyIterator.INSTANCE;
    }
}
