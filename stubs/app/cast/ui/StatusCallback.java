// Stand-in for the Cast UI controller that refreshes its views when the media status changes.
package app.cast.ui;

public interface StatusCallback {
    void notifyChanged();
}
