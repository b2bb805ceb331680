package kotlin.text;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.functional.ModeSequence;
import app.range.IntRange;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the app's renamed copy of Kotlin's delimited-ranges iterator (ModeSequence mode 3):
 * the ranges of input between the matches that function(input, searchIndex) finds, as
 * Pair(index, length), or null when there are no more.
 */
public final class b implements Iterator<IntRange> {
    private final CharSequence input;
    private final Function2 getNextMatch;
    private int nextState = -1; // -1 unknown, 0 done, 1 has nextItem
    private int currentStartIndex;
    private int nextSearchIndex;
    private IntRange nextItem;

    public b(ModeSequence sequence) {
        this.input = (CharSequence) sequence.source;
        this.getNextMatch = (Function2) sequence.function;
    }

    private void calcNext() {
        if (nextSearchIndex < 0) {
            nextState = 0;
            nextItem = null;
            return;
        }
        Pair match = nextSearchIndex > input.length() ? null : (Pair) getNextMatch.invoke(input, nextSearchIndex);
        if (match == null) {
            nextItem = new IntRange(currentStartIndex, input.length() - 1, 1);
            nextSearchIndex = -1;
        } else {
            int index = (Integer) match.getFirst();
            int length = (Integer) match.getSecond();
            nextItem = new IntRange(currentStartIndex, index - 1, 1);
            currentStartIndex = index + length;
            nextSearchIndex = currentStartIndex + (length == 0 ? 1 : 0);
        }
        nextState = 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) calcNext();
        return nextState == 1;
    }

    @Override
    public IntRange next() {
        if (!hasNext()) throw new NoSuchElementException();
        IntRange result = nextItem;
        nextItem = null;
        nextState = -1;
        return result;
    }
}
