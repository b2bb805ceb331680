/*
 * A lazy sequence that skips the first count elements of another sequence. Iteration is delegated
 * to SequenceIterator, and drop folds repeated skips into one wrapper instead of nesting them.
 */
package app.functional;

import java.util.Iterator;

import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;

public final class DropSequence<T> implements Sequence<T>, DropTakeSequence<T> {
    public final int count;
    public final Sequence<? extends T> sequence;

    public DropSequence(Sequence<? extends T> sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = sequence;
        this.count = count;
        // Zero is allowed and skips nothing; a negative count throws with the offending value in
        // the message.
        if (count < 0) {
            String message = "count must be non-negative, but was " + count + ".";
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override // kotlin.sequences.DropTakeSequence
    public final Sequence<T> drop(int n) {
        // Adds the two skip counts. For example, count 3 then drop(4) gives one DropSequence over
        // the original sequence with count 7. If the int sum wraps negative, this sequence is
        // wrapped again instead, which keeps each count non-negative.
        int total = this.count + n;
        return total < 0 ? new DropSequence(this, n) : new DropSequence(this.sequence, total);
    }

    @Override // kotlin.sequences.DropTakeSequence
    public final Sequence<T> take(int n) {
        // A plain view of this sequence, so the library's take does not call back here.
        Sequence<T> self = this::iterator;
        return kotlin.sequences.SequencesKt.take(self, n);
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator<T> iterator() {
        return new SequenceIterator(this);
    }
}
