package unnamed;

/** An update message: the transform, the caller's context and the deferred result. */
public final class ChannelSendTask {
    public final SuspendFunction2 transform;
    public final ChannelReceiver ack;
    public final ContextDispatcher callerContext;

    public ChannelSendTask(SuspendFunction2 transform, ChannelReceiver ack, FlowResult lastState, ContextDispatcher callerContext) {
        this.transform = transform;
        this.ack = ack;
        this.callerContext = callerContext;
    }
}
