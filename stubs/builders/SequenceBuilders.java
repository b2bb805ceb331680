package builders;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the app's copy of Kotlin's sequence builder (base of app.functional.SequencesKt);
 * hands on to kotlin.sequences.SequencesKt.iterator.
 */
public abstract class SequenceBuilders {
    public static Iterator iteratorOf(Function2 block) {
        return kotlin.sequences.SequencesKt.iterator(block);
    }
}
