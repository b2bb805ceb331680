/*
 * Describes a lazy sequence built from a source sequence, a transformer and an iteratorFactory
 * that may be null. Nothing is read from the source when the object is built. Each iterator call
 * starts a new ComposedIterator over the same three fields, so the sequence can be iterated more
 * than once.
 */
package app.functional;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;

public final class FlatteningSequence<T, R> implements Sequence<R> {
    public final DispatchMapper iteratorFactory;
    public final Sequence<? extends T> sequence;
    public final Function1<? super T, ? extends R> transformer;

    /**
     * Only sequence and transformer are null-checked; iteratorFactory may be null.
     */
    public FlatteningSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer, DispatchMapper iteratorFactory) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.sequence = sequence;
        this.transformer = transformer;
        this.iteratorFactory = iteratorFactory;
    }

    @Override // kotlin.sequences.Sequence
    public Iterator<R> iterator() {
        // A fresh iterator is built per call; this object holds only configuration.
        return new ComposedIterator(this);
    }
}
