// Stand-in for the Cast SDK's small utilities as the app's build held them: the message namespace
// pattern, a shared Random, null-safe equality and int[] / List<Integer> conversions.
package app.cast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Pattern;

public final class QueueUtils {
    /** A Cast message namespace: "urn:x-cast:" and dot-separated names. */
    public static final Pattern pattern = Pattern.compile("urn:x-cast:[-A-Za-z0-9_]+(\\.[-A-Za-z0-9_]+)*");
    public static final Random random = new Random();

    private QueueUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static ArrayList<Integer> intArrayToList(int[] values) {
        ArrayList<Integer> list = new ArrayList<>(values.length);
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    /** The indices as an int[], in list order. */
    public static int[] applyIndexChanges(List<Integer> indices) {
        int[] array = new int[indices.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = indices.get(i);
        }
        return array;
    }
}
