package unnamed;

/** True for a data store state that is not a CancelledResult. */
public final class FlowMapper implements SuspendFunction2 {
    public FlowMapper(int arity, Continuation continuation) {
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return !(p1 instanceof CancelledResult);
    }
}
