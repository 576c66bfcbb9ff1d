package unnamed;

/** Fails a coroutine that is in a state it can't be in. */
public final class SuspendWarningLogger {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
