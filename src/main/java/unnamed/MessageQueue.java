package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** A data store's update messages, their pending count and their consumer. */
public final class MessageQueue {
    public final ChannelImpl channel = CoroutineBuilders.channel(Integer.MAX_VALUE, 0, 0);
    public final FlowHolder counter = new FlowHolder(0, new AtomicInteger());
    public final CoroutineScopeHolder scope;
    public final SuspendFunction2 consumer;

    public MessageQueue(CoroutineScopeHolder scope, SuspendFunction2 consumer) {
        this.scope = scope;
        this.consumer = consumer;
    }
}
