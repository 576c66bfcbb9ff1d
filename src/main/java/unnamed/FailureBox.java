/*
 * Wraps a throwable so ResultChecker.throwOnFailure can rethrow it and ResultUnwrapper can read
 * it.
 */
package unnamed;

/** A failed result. */
public final class FailureBox {
    public final Throwable exception;

    public FailureBox(Throwable exception) {
        this.exception = exception;
    }
}
