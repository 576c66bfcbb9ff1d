package unnamed;

/** Keys of a coroutine context's elements. */
public final class ContextKeys {
    public static final Object interceptorKey = new Object();
}
