package unnamed;

/** Base of the continuations that compiled suspend lambdas are. */
public abstract class BaseContinuation implements Continuation {
}
