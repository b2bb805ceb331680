/*
 * Iterates ints from first to last by step.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
  public final int step;
  public int next;
  public boolean hasNext;
  public final int last;

  public IntProgressionIterator(int first, int last, int step) {
    this.step = step;
    this.last = last;

    // The iterator is empty when the step points away from last, so (5, 1, 1) yields nothing.
    boolean bl = (step > 0) ? (first <= last) : (first >= last);
    this.hasNext = bl;
    this.next = bl ? first : last;
  }

  @Override
  public final boolean hasNext() {
    return this.hasNext;
  }

  @Override
  public final int nextInt() {
    int value = this.next;
    // Reaching last clears hasNext, so last must be reachable from first in whole steps; (1, 5, 2)
    // yields 1, 3, 5.
    if (value == this.last) {
      if (this.hasNext) {
        this.hasNext = false;
      } else {
        throw new NoSuchElementException();
      }
    } else {
      this.next += this.step;
    }
    return value;
  }
}
