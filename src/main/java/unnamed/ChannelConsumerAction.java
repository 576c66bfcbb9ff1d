package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Kind 1 runs a channel flow's block with its producer; kind 6 consumes a data store's message queue. */
public final class ChannelConsumerAction implements SuspendFunction2 {
    public final Object owner;
    public final int kind;

    public ChannelConsumerAction(Object owner, Continuation continuation, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        if (kind == 1) {
            return ((ShareRequest) owner).block.invoke(p1, p2);
        }
        MessageQueue queue = (MessageQueue) owner;
        do {
            queue.consumer.invoke(queue.channel.receive(), p2);
        } while (((AtomicInteger) queue.counter.value).decrementAndGet() != 0);
        return UnitSingleton.unit;
    }
}
