package unnamed;

/** What a closed channel answers, with the cause it was closed with. */
public final class ChannelClosedWrapper {
    public final Throwable cause;

    public ChannelClosedWrapper(Throwable cause) {
        this.cause = cause;
    }
}
