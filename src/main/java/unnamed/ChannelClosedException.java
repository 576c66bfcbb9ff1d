package unnamed;

/** Thrown on a send to a closed channel. */
public final class ChannelClosedException extends IllegalStateException {
    public ChannelClosedException(String message) {
        super(message);
    }
}
