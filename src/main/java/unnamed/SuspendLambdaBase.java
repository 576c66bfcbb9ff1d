package unnamed;

/** Base of a suspend lambda: makes a copy for a call, then runs its body. */
public abstract class SuspendLambdaBase extends BaseContinuation {
    public SuspendLambdaBase(int arity, Continuation completion) {
    }

    public abstract Continuation create(Continuation continuation, Object receiver);

    public abstract Object invokeSuspend(Object result);
}
