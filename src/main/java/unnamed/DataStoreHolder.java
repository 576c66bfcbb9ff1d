/*
 * Creates a data store whose state starts at version 0 of the initial value. Its message queue is
 * wired to a kind-1 DataStoreAction that applies updates, and collectors counts active readers.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** An in-memory data store: its state, update queue and reader count. */
public final class DataStoreHolder {
    public final CoroutineScopeHolder scope;
    public final FlowHolder state;
    public final MessageQueue messageQueue;
    public final AtomicInteger collectors = new AtomicInteger();

    public DataStoreHolder(CoroutineScopeHolder scope, Object initialValue) {
        this.scope = scope;
        this.state = new FlowHolder(0, new DataStoreConfig(new FlowValue(initialValue, 0)));
        this.messageQueue = new MessageQueue(scope, new DataStoreAction(this, null, 1));
    }
}
