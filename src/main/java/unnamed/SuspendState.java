package unnamed;

/** The marker a call returns when it really waits. */
public final class SuspendState {
    public static final Object COROUTINE_SUSPENDED = new Object();
}
