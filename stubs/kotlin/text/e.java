// Stand-in for the Kotlin stdlib's group collection of a regex match, as the app's build named it
// (kotlin.text.e): built over the match (app.support.MultiHandler, kind 9); a(index) is its get,
// as DispatchAction's default case calls it.
package kotlin.text;

public final class e {
    public final Object match;

    public e(Object match) {
        this.match = match;
    }

    /** The index-th group of the match, or null when that group took no part in it. */
    public MatchGroup a(Integer index) {
        java.util.regex.Matcher matcher = (java.util.regex.Matcher) ((app.support.MultiHandler) match).primary;
        int start = matcher.start(index);
        if (start < 0) return null;
        return new MatchGroup(matcher.group(index), new kotlin.ranges.IntRange(start, matcher.end(index) - 1));
    }
}
