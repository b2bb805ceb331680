package app.inject;

import com.google.android.datatransport.runtime.dagger.Lazy;

/** Stand-in for datatransport's dagger lazy wrapper as the app's build named it: hands out the wrapped source. */
public final class LazyWrapper implements Lazy {
    private final Object source;

    public LazyWrapper(Object source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return source;
    }
}
