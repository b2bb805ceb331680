/*
 * Checked exception whose only content is the wrapped cause.
 */
package app.cast.bridge;

public final class WrapperException extends Exception {
    public WrapperException(Throwable cause) {
        super(cause);
    }
}
