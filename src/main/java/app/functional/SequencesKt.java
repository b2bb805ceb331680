/*
 * Static helpers that build and consume the sequences in this package. asSequence,
 * generateSequence, map and mapNotNull return lazy wrappers without touching any element, while
 * firstOrNull, joinToString$default and toList drive an iterator to produce a result.
 */
package app.functional;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class SequencesKt {
    public static <T> Sequence<T> asSequence(Iterator<? extends T> it) {
        Intrinsics.checkNotNullParameter(it, "<this>");
        // Kind 2 returns the raw iterator itself, which can be consumed only once, hence the
        // ConstrainedOnceSequence wrapper.
        return new ConstrainedOnceSequence(new IteratorSequence(2, it));
    }

    public static <T> T firstOrNull(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        Iterator<? extends T> it = sequence.iterator();
        // Reads at most one element, so an infinite sequence still returns; an empty one gives
        // null.
        if (it.hasNext()) {
            return it.next();
        }
        return null;
    }

    public static <T> Sequence<T> generateSequence(T seed, Function1<? super T, ? extends T> nextFunction) {
        Intrinsics.checkNotNullParameter(nextFunction, "nextFunction");
        // A null seed gives the shared empty sequence, so nextFunction is never called. Otherwise
        // the seed is wrapped as a constant thunk for mode 0.
        return seed == null ? (Sequence) EmptySequence.INSTANCE : new ModeSequence(new DispatchThunk(0, seed), nextFunction);
    }

    public static String joinToString$default(Sequence sequence, String separator, Function1 transform, int mask) {
        // Bit 32 of mask marks transform as defaulted, so it is cleared to null and each element
        // goes to appendElement without a transform. For example, elements 1, 2, 3 with separator
        // ", " give "1, 2, 3", and an empty sequence gives an empty string.
        if ((mask & 32) != 0) {
            transform = null;
        }
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        int count = 0;
        for (Iterator iterator = sequence.iterator(); iterator.hasNext(); ) {
            Object element = iterator.next();
            count++;
            // The separator goes before every element except the first, so n elements get n-1
            // separators.
            if (count > 1) {
                sb.append((CharSequence) separator);
            }
            StringsKt.appendElement(sb, element, transform);
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }

    public static <T, R> ModeSequence<R> map(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        return new ModeSequence(sequence, transform, 2);
    }

    public static <T, R> FilteringSequence<R> mapNotNull(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        Intrinsics.checkNotNullParameter(transform, "transform");
        // Maps each element, then filters the mapped values with DispatchMapper case 2, the
        // is-null test, with sendWhen set to false.
        return new FilteringSequence(new ModeSequence(sequence, transform, 2), false, new DispatchMapper(2));
    }

    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        Iterator<? extends T> it = sequence.iterator();
        // Returns the shared EmptyList for no elements and a single-element list for exactly one.
        // An ArrayList is allocated only once a second element exists.
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        T next = it.next();
        if (!it.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add((Object) it.next());
        }
        return arrayList;
    }
}
