/*
 * A single comparator with five orderings chosen by mode: 0 by each ClickItem's index, 1 by a
 * View's top, 2 by natural order, 3 by list size, and any other value by strings compared from
 * character 4 onward, then by length. The constructor that takes a FloatingWindowService ignores
 * its argument and selects mode 0, the order used to sort items before a run.
 */
package com.auto.clicker;

import android.view.View;

import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemComparator implements Comparator {
    public final int mode;

    public ItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.mode) {
            case 0: {
                Integer first = FloatingWindowService.getIndex((ClickItem) a);
                Integer second = FloatingWindowService.getIndex((ClickItem) b);
                return first == second ? 0 : first.compareTo(second);
            }
            case 1:
                // Top minus top, so views higher on screen sort first.
                return ((View) a).getTop() - ((View) b).getTop();
            case 2:
                return ((Comparable) a).compareTo((Comparable) b);
            case 3:
                return ((List) a).size() - ((List) b).size();
            default:
                String left = (String) a;
                String right = (String) b;
                Intrinsics.checkNotNullParameter(left, "a");
                Intrinsics.checkNotNullParameter(right, "b");
                int min = Math.min(left.length(), right.length());
                // Characters before index 4 are never compared. "abcdX" vs "zzzzY" gives -1 from X
                // < Y, and "ab" vs "cd" gives 0 because the loop never runs and the lengths match.
                for (int i = 4; i < min; i++) {
                    char cA = left.charAt(i);
                    char cB = right.charAt(i);
                    if (cA != cB) {
                        // Any difference collapses to exactly 1 or -1.
                        return Intrinsics.compare(cA, cB) >= 0 ? 1 : -1;
                    }
                }
                int leftLength = left.length();
                int rightLength = right.length();
                // With equal characters the shorter string sorts first: "abcd1" vs "abcd12" gives
                // -1.
                return leftLength == rightLength ? 0 : leftLength >= rightLength ? 1 : -1;
        }
    }

    public ItemComparator(FloatingWindowService floatingWindowService) {
        this.mode = 0;
    }
}
