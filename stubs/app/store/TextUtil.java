package app.store;

/** Stand-in for a renamed SDK text helper of the recovered app. */
public final class TextUtil {
    private TextUtil() {}

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The preference key a host is stored under: the host itself ("" for null). */
    public static String toKey(String host) {
        return host == null ? "" : host;
    }
}
