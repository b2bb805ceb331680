// Stand-in for the Kotlin stdlib's group collection of a regex match, as the app's build named it
// (kotlin.text.e): built over the match (app.support.MultiHandler, kind 9); no member is called.
package kotlin.text;

public final class e {
    public final Object match;

    public e(Object match) {
        this.match = match;
    }
}
