/*
 * Holds static callbacks for a permission flow. Each one returns Unit.INSTANCE, the value a Kotlin
 * Unit-returning function yields. onRequestResult and runAction run the pending action, and
 * onExplainRequest does nothing.
 */
package com.weltetra.wslib.permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import permissions.PermissionRequest;

/**
 * wslib's permission-description helper: when the description's dialog answers (any button), the
 * pending permission action goes on.
 */
public final class PermissionDescription {
    private PermissionDescription() {}

    /**
     * The result is ignored, so any answer, null included, runs the action.
     */
    public static Object onRequestResult(Function0 action, Integer result) {
        action.invoke();
        return Unit.INSTANCE;
    }

    /** The pending permission action, run once the description is shown (DispatchThunk kind 2). */
    public static Object runAction(Runnable action) {
        action.run();
        return Unit.INSTANCE;
    }

    /** A request to explain (DispatchMapper 29 and up): the request type holds nothing to show here. */
    public static Object onExplainRequest(PermissionRequest request) {
        return Unit.INSTANCE;
    }
}
