/*
 * Holds a source sequence, a predicate and a sendWhen flag, and hands them to a ComposedIterator,
 * which filters on demand. Nothing is evaluated until iterator is called, and each call builds a
 * new iterator.
 */
package app.functional;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class FilteringSequence<T> implements Sequence<T> {
    public final Function1<? super T, Boolean> predicate;
    public final boolean sendWhen;
    public final Sequence<? extends T> source;

    public FilteringSequence(Sequence<? extends T> sequence, boolean sendWhen, Function1<? super T, Boolean> predicate) {
        this.source = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override // kotlin.sequences.Sequence
    public Iterator<T> iterator() {
        return new ComposedIterator(this);
    }
}
