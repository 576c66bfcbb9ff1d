package unnamed;

/** The state of a data store that is closed. */
public final class CancelledResult extends FlowResult {
}
