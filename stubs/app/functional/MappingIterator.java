package app.functional;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Stand-in for the app's copy of kotlin.sequences.TransformingSequence's iterator (ModeSequence
 * mode 2): each element of the source passed through the function.
 */
public final class MappingIterator implements Iterator {
    private final Iterator iterator;
    private final Function1 transformer;

    public MappingIterator(ModeSequence sequence) {
        this.iterator = ((Sequence) sequence.source).iterator();
        this.transformer = (Function1) sequence.function;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return transformer.invoke(iterator.next());
    }
}
