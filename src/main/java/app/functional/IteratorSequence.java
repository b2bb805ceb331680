/*
 * One Sequence class whose iterator comes from a different source depending on the kind fixed at
 * construction. The kinds are a SequenceIterator over itself (0), a builder function (1), a
 * ready-made iterator (2), an Iterable (3), and, for any other kind, the characters of a
 * CharSequence.
 */
package app.functional;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public final class IteratorSequence<T> implements Sequence<T> {
    public final int kind;
    public final Object source;

    public IteratorSequence(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override // kotlin.sequences.Sequence
    public Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new SequenceIterator(this);
            case 1:
                return kotlin.sequences.SequencesKt.iterator((Function2) this.source);
            case 2:
                // Hands back the same iterator on every call, so elements already consumed are not
                // seen again.
                return (Iterator) this.source;
            case 3:
                return ((Iterable) this.source).iterator();
            default:
                return kotlin.text.StringsKt.iterator((CharSequence) this.source);
        }
    }
}
