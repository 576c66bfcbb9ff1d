package unnamed;

/** What trySend answers when the channel is full. */
public class ChannelOpenMarker {
}
