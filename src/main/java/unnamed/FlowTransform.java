package unnamed;

/** Counts a data store's reader out when its collection ends. */
public final class FlowTransform implements SuspendFunction2 {
    public final DataStoreHolder holder;

    public FlowTransform(DataStoreHolder holder, Continuation continuation) {
        this.holder = holder;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        holder.collectors.decrementAndGet();
        return UnitSingleton.unit;
    }
}
