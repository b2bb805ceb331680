/*
 * One lazy Sequence class that covers several behaviours, chosen by the mode fixed at
 * construction. Mode 0 generates values from a seed function and a next function. Mode 2 maps each
 * element of a source sequence. Mode 3 walks a character input with a matcher. Mode 1 pairs a
 * source sequence with a captured function. iterator picks the iterator class for the mode and
 * passes it this object, whose source and function fields carry the inputs.
 */
package app.functional;

import java.util.Iterator;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

import support.CapturedFunction;
import kotlin.jvm.internal.Intrinsics;

public final class ModeSequence<T> implements Sequence<T> {
    public final int mode;
    public final Object source;
    public final Function function;

    public ModeSequence(Sequence sequence, Function1 transformer, int mode) {
        this.mode = mode;
        switch (mode) {
            case 2:
                Intrinsics.checkNotNullParameter(sequence, "sequence");
                Intrinsics.checkNotNullParameter(transformer, "transformer");
                this.source = sequence;
                this.function = transformer;
                break;
            // Every mode other than 2 takes this branch. It skips the null checks and casts the
            // function to CapturedFunction, which throws ClassCastException for any other
            // Function1.
            default:
                this.source = sequence;
                this.function = (CapturedFunction) transformer;
                break;
        }
    }

    /**
     * Mode 0: the seed function supplies the first value and the next function derives each later
     * one; generateSequence passes a DispatchThunk that returns a fixed seed.
     */
    public ModeSequence(Function0<? extends T> seedFunction, Function1<? super T, ? extends T> nextFunction) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(nextFunction, "getNextValue");
        this.source = seedFunction;
        this.function = nextFunction;
    }

    public ModeSequence(CharSequence input, Function2 matcher) {
        this.mode = 3;
        Intrinsics.checkNotNullParameter(input, "input");
        this.source = input;
        this.function = matcher;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                return new GeneratorIterator(this);
            case 1:
                return new ComposedIterator(this);
            case 2:
                return new MappingIterator(this);
            default:
                return new kotlin.text.b(this);
        }
    }
}
