/*
 * Runs a producer block on the context's executor and closes the channel when the block ends. Any
 * throwable is passed as the close cause so the receiver can rethrow it. send and trySend forward
 * to the channel, and cancel closes it with a CancellationException, after which sends fail.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;

/** A channel flow's producer: runs its block, then closes the channel. */
public final class ChannelFlowProducer implements Continuation {
    public final ContextDispatcher context;
    public final ChannelImpl channel;
    public CompletableFuture<Void> job;

    public ChannelFlowProducer(ContextDispatcher context, ChannelImpl channel) {
        this.context = context;
        this.channel = channel;
    }

    public void start(BufferPolicy policy, Object receiver, SuspendFunction2 block) {
        job = CompletableFuture.runAsync(() -> {
            Throwable error = null;
            try {
                block.invoke(receiver, this);
            } catch (Throwable t) {
                error = t;
            }
            // Close runs on success and on failure alike; without it a receiver would wait
            // forever.
            channel.close(error);
        }, context.executor());
    }

    public void send(Object element) {
        channel.send(element);
    }

    public Object trySend(Object element) {
        return channel.trySend(element);
    }

    public void cancel() {
        channel.close(new CancellationException("The collector stopped"));
    }
}
