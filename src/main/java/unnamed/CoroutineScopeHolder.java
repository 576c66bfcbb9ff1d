package unnamed;

/** A scope that coroutines run in, with its context. */
public interface CoroutineScopeHolder {
    ContextDispatcher context();
}
