package org.greenrobot.eventbus;

/** Stand-in for EventBus's PendingPost (package-private in EventBus) as the app's build named it: event a, subscription b, next c. */
public final class i {
    public Object a;
    public Object b;
    /**
     * Lacks PendingPost's pool of recycled instances.
     */
    public i c;
}
