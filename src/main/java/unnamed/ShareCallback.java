package unnamed;

import java.util.function.Consumer;

/** Sends each layout it is given to a producer. */
public final class ShareCallback implements Consumer<Object> {
    public final ChannelFlowProducer producer;

    public ShareCallback(int kind, ChannelFlowProducer producer) {
        this.producer = producer;
    }

    @Override
    public void accept(Object value) {
        producer.trySend(value);
    }
}
