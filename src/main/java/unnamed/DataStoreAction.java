/*
 * Chooses the data store action by kind. Kind 0 increments the reader count, kind 2 returns the
 * latest state, and any other kind, as wired in DataStoreHolder with 1, applies one update message
 * from the queue.
 */
package unnamed;

import java.util.Objects;

/** Kind 0 counts a reader in, kind 1 applies an update message, kind 2 reads the state. */
public final class DataStoreAction implements SuspendFunction2 {
    public final DataStoreHolder holder;
    public final int kind;

    public DataStoreAction(DataStoreHolder holder, Continuation continuation, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        if (kind == 0) {
            holder.collectors.incrementAndGet();
        } else if (kind == 2) {
            return holder.state.snapshot();
        } else {
            ChannelSendTask task = (ChannelSendTask) p1;
            DataStoreConfig config = (DataStoreConfig) holder.state.value;
            FlowValue current = (FlowValue) config.latest;
            try {
                // The transform runs on the caller's context, and this thread blocks until it
                // returns.
                Object value = CoroutineBuilders.withContext(task.callerContext,
                        (scope, continuation) -> task.transform.invoke(current.value, continuation), (Continuation) p2);
                // An equal result keeps the state and its version. A changed result publishes
                // version plus one, so version 3 becomes 4 and current readers are woken.
                if (!Objects.equals(value, current.value)) {
                    config.update(new FlowValue(value, current.version + 1));
                }
                task.ack.complete(value);
            } catch (Throwable t) {
                // A failing transform leaves the state unchanged and fails the ack, so the
                // caller's await rethrows the error.
                task.ack.completeExceptionally(t);
            }
        }
        return UnitSingleton.unit;
    }
}
