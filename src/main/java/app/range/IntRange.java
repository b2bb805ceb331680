/*
 * Closed int range whose emptiness, membership, equality and hashing depend only on first and
 * last.
 */
package app.range;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.OpenEndRange;

public final class IntRange extends IntProgression implements ClosedRange, OpenEndRange {
  /**
   * 1..0 is empty because first exceeds last.
   */
  public static final IntRange EMPTY = new IntRange(1, 0, 1);

  public IntRange(int first, int last, int step) {
    super(first, last, step);
  }

  @Override
  public final Comparable getEndInclusive() {
    return last;
  }

  @Override
  public final Comparable getStart() {
    return first;
  }

  @Override
  public final Comparable getEndExclusive() {
    // One past the inclusive end, so 1..5 gives 6.
    return last + 1;
  }

  @Override
  public final boolean contains(Comparable value) {
    // Ignores step, and a non-Integer argument fails the cast.
    int v = (Integer) value;
    return first <= v && v <= last;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof IntRange)) return false;
    IntRange ir = (IntRange) other;
    // All empty ranges are equal to each other, which matches the shared hash of -1 for empty
    // ranges.
    return isEmpty() && ir.isEmpty() || first == ir.first && last == ir.last;
  }

  @Override
  public final int hashCode() {
    return isEmpty() ? -1 : first * 31 + last;
  }

  @Override
  public final boolean isEmpty() {
    return first > last;
  }

  @Override
  public final String toString() {
    return first + ".." + last;
  }
}
