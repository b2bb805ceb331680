/*
 * Static string builders for keys and labels. Neither checks for null, so a null part appears as
 * the text "null".
 */
package util;

public final class StringFormat {
    private StringFormat() {
    }

    /** prefix + n + suffix, e.g. (2, "history_", "_id") gives "history_2_id". */
    public static String format(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }

    /** The parts joined in order, e.g. ("[", "tag", "] ") gives "[tag] ". */
    public static String concat(String... parts) {
        // With no parts the result is the empty string.
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
