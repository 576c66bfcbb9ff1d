/*
 * A flow made of a context, a buffer capacity, an overflow mode and a producer block.
 */
package unnamed;

/** A flow whose values a producer block sends through a buffered channel. */
public final class ShareRequest implements Flow {
    public final ContextDispatcher context;
    public final int capacity;
    public final int overflow;
    public final SuspendFunction2 block;

    public ShareRequest(ContextDispatcher context, int capacity, int overflow, SuspendFunction2 block) {
        this.context = context;
        this.capacity = capacity;
        this.overflow = overflow;
        this.block = block;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Collecting passes the collector and this request to a SuspendLambdaTask. The task is
        // invoked with a context that names no executor.
        return new SuspendLambdaTask(collector, this, null, 0).invoke(new ContextDispatcher(null), continuation);
    }
}
