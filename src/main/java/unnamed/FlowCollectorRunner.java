/*
 * emitAll receives elements and passes them to the collector until the channel reports closed,
 * then rethrows the close cause if there is one. awaitClose blocks until the channel closes and
 * then runs the action.
 */
package unnamed;

/** Drains a producer's channel into a collector, and waits for a producer to close. */
public final class FlowCollectorRunner {
    public static Object emitAll(FlowCollector collector, ChannelFlowProducer producer, boolean consume, Continuation continuation) {
        Object element;
        while (!((element = producer.channel.receive()) instanceof ChannelClosedWrapper)) {
            try {
                collector.emit(element, continuation);
            } catch (Throwable t) {
                // A failing emit closes the channel and waits for the producer's job, so the
                // producer block has ended before the error is rethrown.
                producer.cancel();
                producer.job.join();
                ResultChecker.throwOnFailure(new FailureBox(t));
            }
        }
        Throwable cause = ((ChannelClosedWrapper) element).cause;
        if (cause != null) {
            ResultChecker.throwOnFailure(new FailureBox(cause));
        }
        return UnitSingleton.unit;
    }

    public static Object awaitClose(ChannelFlowProducer producer, Runnable action, Continuation continuation) {
        producer.channel.awaitClosed();
        action.run();
        return UnitSingleton.unit;
    }
}
