package app.range;

import java.util.Iterator;

/**
 * Stand-in for the app's copy of kotlin.ranges.IntProgression (the base of app.range.IntRange):
 * first, last and step, with last brought down to the last value reachable from first in whole
 * steps, iterated by IntProgressionIterator.
 */
public abstract class IntProgression implements Iterable<Integer> {
  public final int first;
  public final int last;
  public final int step;

  protected IntProgression(int first, int last, int step) {
    this.first = first;
    // A zero or Int.MIN_VALUE step passes here, while kotlin.ranges.IntProgression throws
    // IllegalArgumentException for either.
    this.step = step;
    if (step > 0 && first < last) {
      this.last = last - Math.floorMod(Math.floorMod(last, step) - Math.floorMod(first, step), step);
    } else if (step < 0 && first > last) {
      this.last = last + Math.floorMod(Math.floorMod(first, -step) - Math.floorMod(last, -step), -step);
    } else {
      this.last = last;
    }
  }

  @Override
  public Iterator<Integer> iterator() {
    return new IntProgressionIterator(first, last, step);
  }
}
